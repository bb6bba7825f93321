package app.compose.nodes

import androidx.compose.runtime.MutableState
import kotlin.random.Random
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs

// Item key: the card token followed by a random number
class CardKeySelector(private val state: MutableState<List<TransactionInfoMainRs.CardDto>>) : (Int) -> String {
    /**
     * index must be below state.value.size; every call appends a fresh random number.
     */
    override fun invoke(index: Int): String = state.value[index].cardToken + Random.nextInt()
}
