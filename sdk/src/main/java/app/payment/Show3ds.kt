/*
 * Navigation state for the 3-D Secure step, holding params, term URL and action.
 */
package app.payment

data class Show3ds(
  val params: HashMap<String, String>,
  val termUrl: String,
  val action: String,
  val transactionId: Long,
  val transactionHash: String,
  val isCardLink: Boolean
) : ScreenState
