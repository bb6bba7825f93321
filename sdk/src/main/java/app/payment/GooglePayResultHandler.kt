/*
 * Takes the Google Pay activity result and pulls the paymentMethodData object out of the returned
 * payment JSON. It turns that object into a map and hands it to the view model as a FromGooglePay
 * action on the view-model scope.
 */
package app.payment

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.PaymentData
import kotlinx.coroutines.launch
import org.json.JSONObject

class GooglePayResultHandler(
    private val viewModel: TransactionViewModel
) : (ActivityResult) -> Unit {
    operator override fun invoke(result: ActivityResult) {
        val intent = result.data
        // Cancelled or failed results, and results without an intent, are ignored with no
        // feedback.
        if (result.resultCode == Activity.RESULT_OK && intent != null) {
            val paymentData = PaymentData.getFromIntent(intent)
            if (paymentData != null) {
                val json = paymentData.toJson()
                val root = JSONObject(json)
                // getJSONObject throws JSONException when the key is absent, and nothing here
                // catches it.
                val methodData = root.getJSONObject("paymentMethodData")
                val map = jsonToMap(methodData)
                val input = FromGooglePay(map)
                // The action runs on viewModelScope, so it outlives this callback but is cancelled
                // when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.action(input)
                }
            }
        }
    }
}
