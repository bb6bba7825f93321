/*
 * Carries the term URL, action and form params for a 3-D Secure step, with the transaction id and
 * hash returned as TimedValue's timestamp and label.
 */
package payment.flow

/**
 * ThreeDsState class.
 */
data class ThreeDsState(
    val termUrl: String,
    val action: String,
    val params: HashMap<String, String>,
    val transactionId: Long,
    val hash: String,
) : TimedValue {
    override val timestamp: Long
        get() = transactionId

    override val label: String
        get() = hash

    override fun toString(): String =
        "Show3ds(termUrl=$termUrl, action=$action, params=$params, transactionId=$transactionId, hash=$hash)"
}
