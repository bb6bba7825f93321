package app.compose.nodes

import androidx.compose.runtime.MutableState
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs
import kz.rallemex.storage.androidsdk.sdk.feature.CardPickerBottomSheet

class RemoveCardAction(
    private val sheet: CardPickerBottomSheet,
    private val state: MutableState<List<TransactionInfoMainRs.CardDto>>
) : (String, String) -> Unit {
    /**
     * Reports the card through onCardRemoved, then removes every card with that token from the
     * list.
     */
    override fun invoke(cardToken: String, cardMask: String) {
        sheet.onCardRemoved.invoke(cardToken, cardMask)
        state.value = state.value.filter { it.cardToken != cardToken }
    }
}
