/*
 * Navigation state for the fingerprint step, holding method data and action.
 */
package app.payment

data class ShowFingerprint(
  val methodData: String,
  val action: String,
  val transactionHash: String,
  val transactionId: Long
) : ScreenState
