/*
 * Holds the transaction id and hash of a successful payment, which the TimedValue timestamp and
 * label return.
 */
package payment.flow

/**
 * SuccessState class.
 */
data class SuccessState(
    val transactionId: Long,
    val hash: String,
) : TimedValue {
    override val timestamp: Long
        get() = transactionId

    override val label: String
        get() = hash

    override fun toString(): String = "ShowSuccess(transactionId=$transactionId, hash=$hash)"
}
