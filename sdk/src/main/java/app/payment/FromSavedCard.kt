/*
 * Payment event carrying a saved card's encrypted id plus optional email and phone.
 */
package app.payment

data class FromSavedCard(
  val encryptedId: String,
  val email: String?,
  val phone: String?
) : PaymentEvent
