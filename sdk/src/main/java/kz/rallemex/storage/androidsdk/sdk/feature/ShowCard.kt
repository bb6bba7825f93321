/*
 * Draws one saved-card row in the card picker. Tapping the row picks the card through
 * CardSelectAction, and the row also carries a two-step delete. Two local flags drive four
 * overlapping AnimatedVisibility layers: removed swaps the masked PAN for a removing message, and
 * confirmingDelete swaps the delete icon for Close and Done icons. Done calls onDelete in a
 * coroutine tied to this row.
 */
package kz.rallemex.storage.androidsdk.sdk.feature

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.internal.LocaleUtils
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs

@Composable
fun ShowCard(
    onPick: (cardToken: String, maskedPan: String) -> Unit,
    onDelete: (cardToken: String, maskedPan: String) -> Unit,
    card: TransactionInfoMainRs.CardDto,
    launcher: CardPickerBottomSheet.Launcher,
    onDismiss: () -> Unit,
) {
    // The locale is read from the current context and used only by the removing text.
    val locale = LocaleUtils.getLocale(LocalContext.current)

    // true while the delete confirmation icons are shown
    val confirmingDelete = remember { mutableStateOf(false) }
    // Nothing here sets it back to false, so after Done the row keeps the removing text for as
    // long as it stays composed.
    val removed = remember { mutableStateOf(false) }
    // This scope is cancelled when the row leaves composition. A running onDelete is then
    // cancelled at its next suspension point, and confirmingDelete is not reset.
    val coroutineScope = rememberCoroutineScope()

    // Tapping anywhere on the row picks the card, then dismisses. The background darkens from 0.2
    // to 0.4 alpha while delete confirmation is shown.
    Box(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .clickable(
                onClick = CardSelectAction(onPick, card, onDismiss),
            )
            .background(Color.Black.copy(alpha = if (!confirmingDelete.value) 0.2f else 0.4f)),
        contentAlignment = Alignment.TopStart,
    ) {
        // This layer and the next are keyed on opposite values of removed, so only one of the two
        // texts shows at a time.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.Center),
            visible = (removed.value),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            with(RemovingCardText(locale, launcher)) { invoke() }
        }

        AnimatedVisibility(
            modifier = Modifier.align(Alignment.Center),
            visible = !(removed.value),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            with(MaskedPanText(card, launcher)) { invoke() }
        }

        // The delete icon and the confirm row share CenterStart. Once removed is true while
        // confirming, neither is visible.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.CenterStart),
            visible = !(confirmingDelete.value),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            with(DeleteIconButton(confirmingDelete)) { invoke() }
        }

        // Hidden once removed is true, even while confirming, so Done cannot start a second delete.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.CenterStart),
            visible = (confirmingDelete.value && !removed.value),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Row {
                // The icon's own clickable takes the tap, so Close ends the confirmation without
                // picking the card or calling onDelete.
                Icon(
                    imageVector = Icons.Outlined.Close,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(8.dp)
                        .align(Alignment.CenterVertically)
                        .clickable { confirmingDelete.value = false },
                )
                Icon(
                    imageVector = Icons.Outlined.Done,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(8.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // Set before the coroutine starts so the removing text replaces the
                            // card number at once and the confirm row hides while onDelete runs;
                            // confirmingDelete resets only after onDelete returns.
                            removed.value = true
                            coroutineScope.launch {
                                onDelete(card.cardToken, card.maskedPan)
                                // Runs only after onDelete returns normally; if onDelete throws,
                                // confirmingDelete stays true.
                                confirmingDelete.value = false
                            }
                        },
                )
            }
        }
    }
}
