/*
 * Holds the transaction id and hash of a failed step, which the TimedValue timestamp and label
 * simply return.
 */
package payment.flow

/**
 * ErrorState class.
 */
data class ErrorState(
    val transactionId: Long,
    val hash: String,
) : TimedValue {
    override val timestamp: Long
        get() = transactionId

    override val label: String
        get() = hash

    override fun toString(): String = "ShowError(transactionId=$transactionId, hash=$hash)"
}
