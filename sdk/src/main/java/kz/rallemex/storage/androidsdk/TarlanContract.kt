package kz.rallemex.storage.androidsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import kz.rallemex.storage.androidsdk.sdk.TarlanActivity

class TarlanContract : ActivityResultContract<TarlanInput, TarlanOutput>() {

    /**
     * The shared Cicerone is created here if it does not already exist.
     */
    override fun createIntent(context: Context, input: TarlanInput): Intent {
        // Touch the shared Cicerone so it exists before the activity starts
        TarlanActivity.cicerone
        return Intent(context, TarlanActivity::class.java).apply {
            // The input is sent to TarlanActivity as a Parcelable extra under "launcher".
            putExtra("launcher", input)
        }
    }

    /**
     * A missing intent or transaction id yields Failure. Any result code other than RESULT_OK also yields Failure,
     * using the "error" extra when present.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): TarlanOutput {
        return if (resultCode == Activity.RESULT_OK) {
            intent?.takeIf { it.hasExtra("transactionId") }?.getLongExtra("transactionId", 0)
                ?.let { transactionId -> TarlanOutput.Success(transactionId) }
                ?: TarlanOutput.Failure("Transaction ID is missing")
        } else {
            intent?.getStringExtra("error")
                ?.let { error -> TarlanOutput.Failure(error) }
                ?: TarlanOutput.Failure("Unknown error")
        }
    }
}
