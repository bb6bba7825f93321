/*
 * Card form input in which only cardNumber and saveCard are non-nullable.
 */
package app.payment

internal data class FromInterface(
    val cardNumber: String,
    val cvv: String?,
    val year: String?,
    val month: String?,
    val cardHolder: String?,
    val email: String?,
    val phone: String?,
    val saveCard: Boolean,
) : FormInput
