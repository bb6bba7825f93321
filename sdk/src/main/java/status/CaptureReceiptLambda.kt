package status

import android.content.Context
import androidx.compose.runtime.MutableState
import com.smarttoolfactory.screenshot.ScreenshotState
import app.utils.PdfExporter

class CaptureReceiptLambda(
    val screenshotState: ScreenshotState,
    val captureInProgress: MutableState<Boolean>,
    val context: Context,
    val receipt: SuccessState
) : Function0<Unit> {
    override fun invoke() {
        // The progress flag is raised before capture starts.
        captureInProgress.value = true
        screenshotState.capture()

        // This reads the bitmap right after capture. If it is null, no PDF is written.
        screenshotState.bitmap?.let { bitmap ->
            // The `bitmap` variable now holds the Bitmap you captured
            PdfExporter.saveAsPdf(context, bitmap, "${receipt.transactionStatusRs.transactionInfoMain.transactionId}.pdf")
        }
    }
}
