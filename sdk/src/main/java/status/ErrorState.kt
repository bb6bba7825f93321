/*
 * Status value for a failed load, keeping the transaction id and hash.
 */
package status

data class ErrorState(
    val transactionId: Long,
    val hash: String
) : StatusState {
    override fun toString(): String = "Error(transactionId=$transactionId, hash=$hash)"
}
