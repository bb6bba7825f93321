package status

import androidx.compose.runtime.MutableState
import com.smarttoolfactory.screenshot.ScreenshotState

class CaptureReceiptLambda(
    val screenshotState: ScreenshotState,
    val captureInProgress: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // The progress flag is raised before capture starts.
        captureInProgress.value = true
        screenshotState.capture()
        // The capture ends later, in screenshotState.imageState, where SharePdfSuspendLambda
        // writes the PDF from its bitmap.
    }
}
