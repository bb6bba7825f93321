/*
 * A state reducer that ignores the previous state. It replaces that state with a Success built
 * from the colour, pay form and main info parts of a status response.
 */
package payment.flow

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionStatusRs

class SuccessStateUpdate(private val transactionStatus: TransactionStatusRs) : (ScreenState) -> ScreenState {
    override fun invoke(state: ScreenState): ScreenState {
        return Success(
            colorsDto = transactionStatus.transactionColor,
            payFormRs = transactionStatus.transactionPayForm,
            mainInfo = transactionStatus.transactionInfoMain,
        )
    }
}
