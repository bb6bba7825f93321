/*
 * Carries the method data and action for a fingerprint step, plus the transaction id and hash,
 * which TimedValue's timestamp and label return.
 */
package payment.flow

/**
 * FingerprintState class.
 */
data class FingerprintState(
    val methodData: String,
    val action: String,
    val transactionId: Long,
    val hash: String,
) : TimedValue {
    override val timestamp: Long
        get() = transactionId

    override val label: String
        get() = hash

    override fun toString(): String =
        "ShowFingerprint(methodData=$methodData, action=$action, transactionId=$transactionId, hash=$hash)"
}
