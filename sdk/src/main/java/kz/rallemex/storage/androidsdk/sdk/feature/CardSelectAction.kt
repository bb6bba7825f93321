package kz.rallemex.storage.androidsdk.sdk.feature

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs.CardDto

/**
 * Card selection callback: passes token and masked PAN to the parent, then closes the sheet.
 */
class CardSelectAction(
    private val onSelect: (String, String) -> Unit,
    private val card: CardDto,
    private val onDismiss: () -> Unit
) : () -> Unit {

    /**
     * The token and masked PAN reach the parent before the sheet closes, in that argument order.
     */
    override operator fun invoke() {
        onSelect(card.cardToken, card.maskedPan)
        onDismiss()
    }
}
