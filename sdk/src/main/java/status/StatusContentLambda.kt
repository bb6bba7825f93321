/*
 * A composable entry point that forwards the transaction, screenshot state and save/back handlers
 * to the owning fragment's StatusMainComponent.
 */
package status

import androidx.compose.runtime.Composable
import com.smarttoolfactory.screenshot.ScreenshotState
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionStatusRs

@Composable
fun StatusContentLambda(
    owner: StatusFragment,
    transaction: TransactionStatusRs,
    screenshotState: ScreenshotState,
    onSave: () -> Unit,
    onBack: () -> Unit
) {
    owner.StatusMainComponent(transaction, screenshotState, onSave, onBack)
}
