/*
 * Fills the card picker's lazy list with a decorator row, two fixed add-card rows, and then one
 * row per card in the shared state list, each keyed by its token and drawn by CardListItem.
 */
package app.compose.nodes

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs
import kz.rallemex.storage.androidsdk.sdk.feature.AddCardItem
import kz.rallemex.storage.androidsdk.sdk.feature.AddNewCardItem
import kz.rallemex.storage.androidsdk.sdk.feature.CardListItem
import kz.rallemex.storage.androidsdk.sdk.feature.CardPickerBottomSheet

class CardListContent(
    private val sheet: CardPickerBottomSheet,
    private val language: String,
    private val state: MutableState<List<TransactionInfoMainRs.CardDto>>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { ListItemDecorator(this) }
        scope.item { with(AddCardItem(sheet, language)) { invoke() } }
        scope.item { with(AddNewCardItem(sheet, language)) { invoke() } }

        // The count comes from the same list that CardKeySelector indexes, so every key lookup
        // stays in range.
        scope.items(
            count = state.value.size,
            key = CardKeySelector(state),
        ) { index -> with(CardListItem(sheet, state)) { invoke(index) } }
    }
}
