/*
 * Gives the card payment screen a function-like entry point: the object holds the project, card
 * and transaction data, the host fragment and the payment checker. Invoking it passes all of them
 * to mainSuccessView unchanged.
 */
package app.payment

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.internal.NavigationState
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionColorRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoPayFormRs

class CardScreenComposable(
    private val projectId: Long,
    private val cardToken: String,
    private val mainInfo: TransactionInfoMainRs,
    private val payFormInfo: TransactionInfoPayFormRs,
    private val colorInfo: TransactionColorRs,
    private val fragment: Fragment,
    private val paymentChecker: NavigationState
) {
    /**
     * Invoking the instance emits UI, so it can only be called from within another composable.
     */
    @Composable
    operator fun invoke() {
        mainSuccessView(
            projectId = projectId,
            cardToken = cardToken,
            mainInfo = mainInfo,
            payFormInfo = payFormInfo,
            colorInfo = colorInfo,
            fragment = fragment,
            paymentChecker = paymentChecker
        )
    }
}
