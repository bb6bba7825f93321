/*
 * Renders a down-arrow icon that opens a card picker bottom sheet over the given cards and routes
 * the sheet's results back to the caller's callbacks. Each tap builds a new sheet, passes it the
 * colors and card list, wires its remove, pick and dismiss callbacks, then shows it through the
 * supplied FragmentManager. The arrow is composed only when card linking is allowed and the list
 * has at least one card. Otherwise nothing is drawn. The arrow is tinted with the main text input
 * color.
 */
package app.sdk.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.payment.TransactionScreenFlags
import app.utils.ColorParser.parseColor
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionColorRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs
import kz.rallemex.storage.androidsdk.sdk.feature.CardPickerBottomSheet

/**
 * Класс отвечающий за иконку выбора карты
 */
class ClassicCardIconContent(
    private val state: TransactionScreenFlags,
    private val cards: List<TransactionInfoMainRs.CardDto>,
    private val colors: TransactionColorRs,
    private val fragmentManager: FragmentManager,
    private val onCardRemoved: (cardToken: String) -> Unit,
    private val onCardSelected: (cardToken: String, number: String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        if (state.allowsCardLink && cards.isNotEmpty()) {
            Icon(
                Icons.Default.KeyboardArrowDown,
                "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        val launcher = CardPickerBottomSheet.Launcher(colors, cards)
                        val cardPickerFragment = CardPickerBottomSheet()
                        // Colors and cards reach the sheet only through this arguments bundle,
                        // under the key "launcher".
                        cardPickerFragment.arguments = bundleOf("launcher" to launcher)
                        // A confirmed delete forwards only the token to onCardRemoved; a tap on a
                        // card forwards token and number to onCardSelected.
                        cardPickerFragment.onCardRemoved = { cardToken, _ ->
                            onCardRemoved.invoke(cardToken)
                        }
                        cardPickerFragment.onCardPicked = { cardToken, number ->
                            onCardSelected.invoke(cardToken, number)
                        }
                        // Closing the sheet also calls onCardSelected, with an empty token and an
                        // empty number, so the receiver sees a dismissal through the same callback
                        // as a pick.
                        cardPickerFragment.onDismiss = {
                            onCardSelected.invoke("", "")
                        }
                        // Because each tap creates a fresh fragment, tapping again shows a new
                        // sheet under the same tag.
                        cardPickerFragment.show(fragmentManager, "CardPickerBottomSheet")
                    },
                tint = parseColor(colors.mainTextInputColor)

            )
        }
    }

}
