package status

import android.content.Context
import androidx.compose.runtime.MutableState
import com.smarttoolfactory.screenshot.ScreenshotState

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
        // The capture ends later, in screenshotState.imageState, where SharePdfSuspendLambda
        // writes the PDF from its bitmap.
    }
}
