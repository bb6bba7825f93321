/*
 * Deletes a saved card. It drops the card from the Compose list, clears the selection if that card
 * was chosen and resets the card number error. Only then does it send a DeleteCard action through
 * the view model's scope, so the screen changes before the action runs.
 */
package app.payment

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.ui.ValidationResult
import kotlinx.coroutines.launch
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs

class CardDeleteAction(
    private val viewModel: TransactionViewModel,
    private val transactionInfo: TransactionInfoMainRs,
    private val cardsState: androidx.compose.runtime.MutableState<List<TransactionInfoMainRs.CardDto>>,
    private val selectedCardToken: androidx.compose.runtime.MutableState<String>,
    private val isCardSelected: androidx.compose.runtime.MutableState<Boolean>,
    private val maskedCardState: androidx.compose.runtime.MutableState<TextFieldValue>,
    private val cardNumberValidation: androidx.compose.runtime.MutableState<ValidationResult>
) : (String) -> Unit {
    override fun invoke(cardToken: String) {
        deleteCard(cardToken)
    }

    fun deleteCard(cardToken: String) {
        // A new list is built and assigned so the state value itself changes. Every card with a
        // matching token is removed, duplicates included.
        cardsState.value = cardsState.value.toMutableList().apply {
            removeIf(CardTokenMatcher(cardToken))
        }

        // Deleting a card that is not selected leaves the selection and the masked number as they
        // were.
        if (cardToken == selectedCardToken.value) {
            isCardSelected.value = false
            selectedCardToken.value = ""
            maskedCardState.value = TextFieldValue("")
        }

        cardNumberValidation.value = ValidationResult.Valid

        // The token is sent as cardId. The local removal is not rolled back here, whatever the
        // action's outcome.
        viewModel.viewModelScope.launch {
            viewModel.action(
                DeleteCard(
                    projectId = transactionInfo.projectId,
                    cardId = cardToken
                )
            )
        }
    }
}
