/*
 * Navigation state for a completed transaction, identified by hash and id.
 */
package app.payment

data class ShowSuccess(
  val transactionHash: String,
  val transactionId: Long
) : ScreenState
