/*
 * Renders one card row of a lazy list by passing ShowCard the card at a given index, the sheet's
 * pick callback and launcher, and removal and close actions. The card list lives in a shared
 * MutableState.
 */
package kz.rallemex.storage.androidsdk.sdk.feature

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs.CardDto
import app.compose.nodes.CloseSheetAction
import app.compose.nodes.RemoveCardAction

/**
 * Row in the card list showing the card at the given index.
 */
class CardListItem(
    private val sheet: CardPickerBottomSheet,
    private val cardsState: MutableState<List<CardDto>>
) {

    /**
     * The index must be in 0 until cardsState.value.size, or the lookup throws
     * IndexOutOfBoundsException.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Both actions are rebuilt on every recomposition. RemoveCardAction receives the same
        // MutableState that this row indexes into.
        ShowCard(
            this@CardListItem.sheet.onCardPicked,
            RemoveCardAction(
                this@CardListItem.sheet,
                cardsState
            ),
            cardsState.value[index],
            this@CardListItem.sheet.launcher.value,
            CloseSheetAction(this@CardListItem.sheet)
        )
    }
}
