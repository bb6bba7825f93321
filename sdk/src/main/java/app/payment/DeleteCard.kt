/*
 * Form input that carries a project id and a card id.
 */
package app.payment

internal data class DeleteCard(val projectId: Long, val cardId: String) : FormInput
