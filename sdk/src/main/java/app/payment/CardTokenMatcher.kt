/*
 * Predicate for removeIf that matches a card whose token equals the given one exactly, case
 * included.
 */
package app.payment

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs

class CardTokenMatcher(private val cardToken: String) : (TransactionInfoMainRs.CardDto) -> Boolean {
    override fun invoke(card: TransactionInfoMainRs.CardDto): Boolean {
        return card.cardToken == cardToken
    }
}
