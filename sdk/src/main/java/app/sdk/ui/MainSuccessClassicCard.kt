/*
 * Stateless wrapper that puts the card form into a Column. Every value, validation result, saved
 * card and callback comes from the caller and goes by position to CardFormContent, so the state
 * lives with the caller and each edit comes back only through the matching callback.
 */
package app.sdk.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.FragmentManager
import app.payment.TransactionScreenFlags
import app.ui.ValidationResult
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionColorRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs

/**
 * The card tab of the pay form: number (or the chosen saved card), expiry, CVV, holder and the
 * save-card option, drawn by [CardFormContent].
 */
@Composable
internal fun MainSuccessClassicCard(
    transactionColorRs: TransactionColorRs,
    mainSuccessController: TransactionScreenFlags,
    isSavedCardSelected: Boolean,
    focusRequester: Map<String, FocusRequester>,
    selectedLanguage: String,
    cardHolderError: ValidationResult,
    cardNumberError: ValidationResult,
    cardHolderTextFieldValue: TextFieldValue,
    onCardHolderChanged: (TextFieldValue) -> Unit,
    savedCardNumber: TextFieldValue,
    cardNumberTextFieldValue: TextFieldValue,
    onCardNumberChanged: (TextFieldValue) -> Unit,
    savedCards: List<TransactionInfoMainRs.CardDto>,
    fragmentManager: FragmentManager,
    onCardRemoved: (String) -> Unit,
    onSavedCardSelected: (String, String) -> Unit,
    cardExpError: ValidationResult,
    monthNumberTextFieldValue: TextFieldValue,
    onMonthNumberChanged: (TextFieldValue) -> Unit,
    yearNumberTextFieldValue: TextFieldValue,
    onYearNumberChanged: (TextFieldValue) -> Unit,
    cvvNumberError: ValidationResult,
    cvvNumberTextFieldValue: TextFieldValue,
    onCvvNumberChanged: (TextFieldValue) -> Unit,
    saveCardTextColor: Color,
    saveCardChecked: Boolean,
    onSaveCardChanged: (Boolean) -> Unit,
) {
    // The Column gives the ColumnScope receiver that the content from CardFormContent is invoked
    // on, so the fields stack vertically.
    Column {
        // Arguments are positional, and several neighbours share a type (TextFieldValue,
        // (TextFieldValue) -> Unit, ValidationResult), so swapping two of them still compiles but
        // wires a value to the wrong field. The three literal zeros sit in fixed slots and must
        // keep their places when parameters are added. The returned content is invoked at once
        // with this column's scope and the current composer.
        CardFormContent(
            transactionColorRs, 0, mainSuccessController, isSavedCardSelected, focusRequester, selectedLanguage,
            cardHolderError, cardNumberError, cardHolderTextFieldValue, onCardHolderChanged, 0,
            savedCardNumber, cardNumberTextFieldValue, onCardNumberChanged, 0, savedCards, fragmentManager,
            onCardRemoved, onSavedCardSelected, cardExpError, monthNumberTextFieldValue, onMonthNumberChanged,
            yearNumberTextFieldValue, onYearNumberChanged, cvvNumberError, cvvNumberTextFieldValue,
            onCvvNumberChanged, saveCardTextColor, saveCardChecked, onSaveCardChanged
        ).invoke(this, currentComposer, 0)
    }
}
