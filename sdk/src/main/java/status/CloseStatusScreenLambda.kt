/*
 * Ends the activity hosting the status screen, with a result chosen from the receipt. invoke maps
 * the transaction status and type either to finishWithResult, which returns RESULT_OK with a
 * transaction id extra, or to a plain RESULT_CANCELED finish.
 */
package status

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

class CloseStatusScreenLambda(
    val receipt: SuccessState,
    val fragment: StatusFragment
) : Function0<Unit> {

    override fun invoke() {
        // Only "success", and "refund" on a "card_link" transaction, end with RESULT_OK. Every
        // other status code ends with RESULT_CANCELED.
        when (receipt.transactionStatusRs.transactionInfoMain.transactionStatus.code) {
            "success" -> finishWithResult(fragment)
            "refund" -> {
                // A refund counts as success only for a card_link transaction type; any other
                // refund is cancelled.
                if (receipt.transactionStatusRs.transactionInfoMain.transactionType.code == "card_link")
                    finishWithResult(fragment)
                else {
                    // The result is set before finish so that it is the one the caller receives.
                    fragment.activity?.setResult(Activity.RESULT_CANCELED)
                    fragment.activity?.finish()
                }
            }
            "fail" -> {
                fragment.activity?.setResult(Activity.RESULT_CANCELED)
                fragment.activity?.finish()
            }
            else -> {
                fragment.activity?.setResult(Activity.RESULT_CANCELED)
                fragment.activity?.finish()
            }
        }
    }

    private fun finishWithResult(fragment: Fragment) {
        // When the fragment has no activity, no result is set and finish is skipped as well.
        fragment.activity?.let { activity ->
            val resultIntent = Intent().apply {
                // The transaction id comes from the fragment's arguments, not from the receipt.
                putExtra("transactionId", fragment.arguments?.getLong("transactionId"))
            }
            activity.setResult(Activity.RESULT_OK, resultIntent)
        }
        fragment.activity?.finish()
    }
}
