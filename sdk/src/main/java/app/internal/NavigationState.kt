package app.internal

import android.app.Activity
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject

/**
 * The pay form's Google Pay helper: the request parts it shares and the client that
 * [checkPayment] creates.
 */
class NavigationState {
    /** A new object on each read, so a request built on it does not leak into the next. */
    val baseRequest: JSONObject get() = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)
    val allowedAuthMethods = JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS"))
    val allowedCardNetworks = JSONArray(listOf("MASTERCARD", "VISA"))
    var paymentsClient: PaymentsClient? = null

    /** True when Google Pay can pay with one of the allowed cards on this device. */
    suspend fun checkPayment(activity: Activity): Boolean {
        val environment =
            if (ApiConfig.isProduction) WalletConstants.ENVIRONMENT_PRODUCTION else WalletConstants.ENVIRONMENT_TEST
        val client = Wallet.getPaymentsClient(
            activity,
            Wallet.WalletOptions.Builder().setEnvironment(environment).build()
        )
        paymentsClient = client
        val cardMethod = JSONObject().put("type", "CARD").put(
            "parameters",
            JSONObject().put("allowedAuthMethods", allowedAuthMethods).put("allowedCardNetworks", allowedCardNetworks)
        )
        val request = IsReadyToPayRequest.fromJson(
            baseRequest.put("allowedPaymentMethods", JSONArray().put(cardMethod)).toString()
        )
        return suspendCancellableCoroutine { continuation ->
            client.isReadyToPay(request).addOnCompleteListener { task ->
                continuation.resume(task.isSuccessful && task.result == true)
            }
        }
    }
}
