/*
 * Reacts to a screenshot ImageResult. Once the capture has finished, whether it succeeded or
 * failed, it clears the in-progress flag. On success it writes the bitmap as a PDF named after the
 * transaction id, wraps that file in a FileProvider content URI and opens a share chooser.
 */
package status

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.utils.PdfExporter
import com.smarttoolfactory.screenshot.ImageResult
import java.io.File
import kotlinx.coroutines.CoroutineScope

class SharePdfSuspendLambda(
    val state: ImageResult,
    val context: Context,
    val receipt: SuccessState,
    val captureInProgress: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any other result state leaves captureInProgress true, so the flag only drops once the
        // capture has resolved.
        if (state is ImageResult.Success || state is ImageResult.Error) {
            captureInProgress.value = false
            val fileName = "${receipt.transactionStatusRs.transactionInfoMain.transactionId}.pdf"
            // A failed capture, or a PDF that could not be written, shares nothing.
            if (state !is ImageResult.Success || !PdfExporter.saveAsPdf(context, state.data, fileName)) return
            // The file PdfExporter has just written into filesDir.
            val pdfFile = File(context.filesDir, fileName)
            // getUriForFile throws if no provider is registered under this authority or if
            // filesDir is not among its shared paths.
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.provider",
                pdfFile
            )
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, uri)
                // The read grant lets the chosen app open the content URI. Plain assignment
                // replaces any flags set earlier on this Intent.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            context.startActivity(Intent.createChooser(shareIntent, "Share PDF"))
        }
    }
}
