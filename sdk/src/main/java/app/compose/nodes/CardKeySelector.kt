package app.compose.nodes

import androidx.compose.runtime.MutableState
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs

// Item key: the card token, so a row keeps its state while the list recomposes
class CardKeySelector(private val state: MutableState<List<TransactionInfoMainRs.CardDto>>) : (Int) -> String {
    /**
     * index must be below state.value.size.
     */
    override fun invoke(index: Int): String = state.value[index].cardToken
}
