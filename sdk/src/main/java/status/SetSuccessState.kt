/*
 * Ignores the incoming state and wraps the fetched status response in a SuccessState.
 */
package status

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionStatusRs

class SetSuccessState(private val status: TransactionStatusRs) : (StatusState) -> StatusState {
    override fun invoke(state: StatusState): StatusState = SuccessState(status)
}
