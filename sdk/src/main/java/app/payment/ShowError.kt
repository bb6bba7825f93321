/*
 * Navigation state for a failed transaction, identified by hash and id.
 */
package app.payment

data class ShowError(val transactionHash: String, val transactionId: Long) : ScreenState
