/*
 * Status value for a loaded transaction, wrapping the response; toString prints it as Success.
 */
package status

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionStatusRs

data class SuccessState(
    val transactionStatusRs: TransactionStatusRs
) : StatusState {
    override fun toString(): String = "Success(transactionStatusRs=$transactionStatusRs)"
}
