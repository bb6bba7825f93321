/*
 * Renders a payment card entry form as the body of a Compose column: a rounded gradient panel
 * holding the card number, expiry month and year, CVV and holder fields, then an optional
 * save-card checkbox row below it. CardFormContent keeps every displayed value, validation result
 * and change callback as constructor state, and its invoke either skips or runs CardFields with
 * the composer it is given. Text reaches each field through a TextFieldValue property and leaves
 * only through the matching on…Change callback, so the caller owns all input state and must supply
 * a new instance for the form to show new values. Which blocks appear depends on the flags in
 * fieldVisibility combined with isSaved, while colors come from the string fields of
 * transactionColors and labels and error texts are looked up by locale.
 */
package app.sdk.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import app.cardmask.CardNumberVisualTransformation
import app.payment.TransactionScreenFlags
import app.ui.CardErrorMessages
import app.ui.GradientBrushes
import app.ui.LocalizedStrings
import app.ui.ValidationResult
import app.utils.ColorParser
import kit.ui.KitTextField
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionColorRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs
import kotlin.jvm.internal.Lambda

/**
 * Acts as a three-argument function (ColumnScope, Composer, Int) so it can be passed where a
 * column content lambda is expected. focusRequesters must contain the keys "cardNumber",
 * "monthNumber", "yearNumber", "cvvNumber" and "cardHolder" for whichever fields are shown,
 * because each lookup uses !! and throws NullPointerException when its key is missing. For
 * example, a saved card composes only the number field, so only "cardNumber" is read.
 */
class CardFormContent(
    val transactionColors: TransactionColorRs,
    val changedFlags: Int,
    val fieldVisibility: TransactionScreenFlags,
    val isSaved: Boolean,
    val focusRequesters: Map<String, FocusRequester>,
    val locale: String,
    val holderValidation: ValidationResult,
    val numberValidation: ValidationResult,
    val holderValue: TextFieldValue,
    val onHolderChange: (TextFieldValue) -> Unit,
    val changedFlags2: Int,
    val savedNumberValue: TextFieldValue,
    val enteredNumberValue: TextFieldValue,
    val onNumberChange: (TextFieldValue) -> Unit,
    val changedFlags3: Int,
    val options: List<TransactionInfoMainRs.CardDto>,
    val fragmentManager: FragmentManager,
    val onCardRemoved: (String) -> Unit,
    val onSavedCardSelected: (String, String) -> Unit,
    val expiryValidation: ValidationResult,
    val monthValue: TextFieldValue,
    val onMonthChange: (TextFieldValue) -> Unit,
    val yearValue: TextFieldValue,
    val onYearChange: (TextFieldValue) -> Unit,
    val cvvValidation: ValidationResult,
    val cvvValue: TextFieldValue,
    val onCvvChange: (TextFieldValue) -> Unit,
    val saveCardTextColor: Color,
    val saveCardChecked: Boolean,
    val onSaveCardChange: (Boolean) -> Unit
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {

    // The form's composable content, run below with the caller's composer.
    private val content: @Composable () -> Unit = { CardFields() }

    /**
     * The unchecked cast is what lets the stored content be called with this composer and a
     * changed value of 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // Masking changed with 81 keeps only the bits 1, 16 and 64, and skipping needs exactly the
        // bit 16 plus a composer that reports it may skip. With changed = 18, 18 and 81 = 16, so
        // the group is skipped when composer.skipping is true. With changed = 17 the result is 17,
        // so the content is composed again.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace start and end calls are both guarded by isTraceInProgress, so they stay
            // paired and cost nothing when no trace is running.
            if (isTraceInProgress()) {
                traceEventStart(
                    -994360730,
                    changed,
                    -1,
                    "kz.rallemex.storage.androidsdk.sdk.feature.main.main_success.classic.MainSuccessClassicCard.<anonymous> (MainSuccessClassicCard.kt:91)"
                )
            }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
            // Ends the trace section opened above, and only after the content has run.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Builds the UI from constructor state only. It keeps no state of its own except the
     * remembered checkbox callback, so the same inputs always give the same layout.
     */
    @Composable
    private fun CardFields() {

        // The gradient and 10 dp rounded shape cover only the fields inside this Column. The
        // spacer and save-card row further down sit outside it, in the caller's column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = GradientBrushes.formGradient(transactionColors),
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(4.dp)
        ) {

            /**
             * Card Number Field
             */
            if (fieldVisibility.allowsEditing) {

                // For a saved card the field shows savedNumberValue and is read-only; otherwise it
                // shows enteredNumberValue and can be edited. The number field is the only one
                // still shown for a saved card.
                Column {
                    // Both the error flag and the error text come from numberValidation, so the
                    // field shows as in error for any result other than ValidationResult.Valid.
                    // The trailing icon builds a ClassicCardIconContent from the saved-card
                    // options and the remove and select callbacks, then invokes it.
                    KitTextField(
                        textFieldModifier = Modifier.focusRequester(focusRequesters["cardNumber"]!!),
                        errorText = CardErrorMessages.cardNumberError(numberValidation, locale),
                        isError = numberValidation != ValidationResult.Valid,
                        value = if (isSaved) savedNumberValue else enteredNumberValue,
                        textColor = ColorParser.parseColor(transactionColors.mainTextInputColor),
                        label = LocalizedStrings.get("card_number", locale),
                        backgroundBrush = GradientBrushes.inputGradient(transactionColors),
                        labelColor = ColorParser.parseColor(transactionColors.inputLabelColor),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        ),
                        visualTransformation = CardNumberVisualTransformation(),
                        onValueChange = onNumberChange,
                        trailingIcon = {
                            ClassicCardIconContent(
                                fieldVisibility,
                                options,
                                transactionColors,
                                fragmentManager,
                                onCardRemoved,
                                onSavedCardSelected
                            )()
                        },
                        readOnly = isSaved
                    )
                }
            }

            /**
             * Month, Year and CVV Fields
             */
            if (fieldVisibility.allowsRefund && !isSaved) {

                // The whole expiry and CVV block is hidden for a saved card, even when
                // allowsRefund is true.
                Row(modifier = Modifier.fillMaxWidth()) {

                    // Holds the expiry heading, the month and year inputs, and a shared error
                    // line. The 4 dp spacing separates these three rows.
                    Column(
                        modifier = Modifier.padding(top = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {

                        // A heading takes the place of labels, since the month and year fields are
                        // given none.
                        Text(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            text = LocalizedStrings.get("card_expiry", locale),
                            style = TextStyle(
                                color = ColorParser.parseColor(transactionColors.inputLabelColor),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Normal
                            ),
                            color = ColorParser.parseColor(transactionColors.inputLabelColor)
                        )

                        // The inner Column stacks the input row above the optional error row. Both
                        // rows start with a 16 dp spacer, so the error lines up with the inputs.
                        Column {

                            Row {

                                Spacer(modifier = Modifier.width(16.dp))

                                Box(modifier = Modifier.width(70.dp)) {

                                    // Month and year both take isError from expiryValidation, so
                                    // one bad expiry result highlights both fields together. The
                                    // fields fill their 70 dp boxes with zero padding.
                                    KitTextField(
                                        modifier = Modifier.width(70.dp),
                                        textFieldModifier = Modifier.focusRequester(focusRequesters["monthNumber"]!!),
                                        textColor = ColorParser.parseColor(transactionColors.mainTextInputColor),
                                        backgroundBrush = GradientBrushes.inputGradient(transactionColors),
                                        labelColor = ColorParser.parseColor(transactionColors.inputLabelColor),
                                        keyboardOptions = KeyboardOptions(
                                            keyboardType = KeyboardType.Number,
                                            imeAction = ImeAction.Next
                                        ),
                                        isError = expiryValidation != ValidationResult.Valid,
                                        value = monthValue,
                                        onValueChange = onMonthChange,
                                        horizontalPadding = 0.dp,
                                        verticalPadding = 0.dp
                                    )
                                }

                                Spacer(modifier = Modifier.width(8.dp))

                                Box(modifier = Modifier.width(70.dp)) {

                                    // This field is configured the same way as the month field but
                                    // reads yearValue, writes through onYearChange and focuses
                                    // through the "yearNumber" requester.
                                    KitTextField(
                                        modifier = Modifier.width(70.dp),
                                        textFieldModifier = Modifier.focusRequester(focusRequesters["yearNumber"]!!),
                                        textColor = ColorParser.parseColor(transactionColors.mainTextInputColor),
                                        backgroundBrush = GradientBrushes.inputGradient(transactionColors),
                                        labelColor = ColorParser.parseColor(transactionColors.inputLabelColor),
                                        keyboardOptions = KeyboardOptions(
                                            keyboardType = KeyboardType.Number,
                                            imeAction = ImeAction.Next
                                        ),
                                        isError = expiryValidation != ValidationResult.Valid,
                                        value = yearValue,
                                        onValueChange = onYearChange,
                                        horizontalPadding = 0.dp,
                                        verticalPadding = 0.dp
                                    )
                                }
                            }

                            // The error text is only composed when the result is not Valid, so a
                            // valid expiry adds no height under the inputs.
                            if (expiryValidation != ValidationResult.Valid) {

                                Row {

                                    Spacer(modifier = Modifier.width(16.dp))

                                    Text(
                                        modifier = Modifier.padding(horizontal = 4.dp),
                                        text = CardErrorMessages.expiryDateError(expiryValidation, locale),
                                        style = TextStyle(
                                            color = Color.Red,
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.Normal
                                        ),
                                        color = Color.Red
                                    )
                                }
                            }
                        }
                    }

                    // The weighted spacer takes all the width left in the row, which pushes the 96
                    // dp CVV box to the right edge.
                    Spacer(modifier = Modifier.fillMaxWidth().weight(1f))

                    Box(modifier = Modifier.width(96.dp)) {

                        // Unlike the expiry fields, CVV gets both a label and its own errorText
                        // from cvvValidation, so its message appears inside the field instead of
                        // on a separate line.
                        KitTextField(
                            modifier = Modifier.width(96.dp),
                            textFieldModifier = Modifier.focusRequester(focusRequesters["cvvNumber"]!!),
                            textColor = ColorParser.parseColor(transactionColors.mainTextInputColor),
                            label = LocalizedStrings.get("cvv", locale),
                            backgroundBrush = GradientBrushes.inputGradient(transactionColors),
                            labelColor = ColorParser.parseColor(transactionColors.inputLabelColor),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Next
                            ),
                            isError = cvvValidation != ValidationResult.Valid,
                            value = cvvValue,
                            onValueChange = onCvvChange,
                            errorText = CardErrorMessages.cvvError(cvvValidation, locale)
                        )
                    }
                }
            }

            /**
             * Card Holder Field
             */
            if (fieldVisibility.allowsCardPayment && !isSaved) {

                // The keyboard suggests upper-case letters and the text is centered. The field is
                // hidden for a saved card, matching the expiry and CVV block.
                KitTextField(
                    textFieldModifier = Modifier.focusRequester(focusRequesters["cardHolder"]!!),
                    textColor = ColorParser.parseColor(transactionColors.mainTextInputColor),
                    label = LocalizedStrings.get("card_holder", locale),
                    backgroundBrush = GradientBrushes.inputGradient(transactionColors),
                    labelColor = ColorParser.parseColor(transactionColors.inputLabelColor),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    textAlign = TextAlign.Center,
                    isError = holderValidation != ValidationResult.Valid,
                    value = holderValue,
                    onValueChange = onHolderChange,
                    errorText = CardErrorMessages.cardHolderError(holderValidation, locale)
                )
            }
        }

        // Always composed, even when every field is hidden, so 8 dp of space always follows the
        // panel.
        Spacer(modifier = Modifier.height(8.dp))

        // The save-card row appears only for a new card when isIncoming is set. For example,
        // isIncoming = true with isSaved = true shows no checkbox.
        if (fieldVisibility.isIncoming && !isSaved) {

            Row(modifier = Modifier.fillMaxWidth()) {

                // The label is centered vertically against the 24 dp checkbox. saveCardTextColor
                // colors both the label and the unchecked box.
                Text(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    text = LocalizedStrings.get("save_card", locale),
                    color = saveCardTextColor,
                    style = TextStyle(
                        color = saveCardTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                )

                // The weighted spacer fills the row between the label and the checkbox, keeping
                // the checkbox at the far right.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color.Red)
                        .weight(1f)
                )

                // remember keyed on onSaveCardChange keeps one wrapper lambda across
                // recompositions and makes a new one only when a different callback instance is
                // passed. The checked state shown is always saveCardChecked, so the tick changes
                // only after the caller passes back the new value.
                Checkbox(
                    checked = saveCardChecked,
                    colors = CheckboxDefaults.colors(
                        checkedColor = ColorParser.parseColor(transactionColors.mainFormColor),
                        uncheckedColor = saveCardTextColor,
                        checkmarkColor = Color.White
                    ),
                    modifier = Modifier.size(24.dp).align(Alignment.CenterVertically),
                    onCheckedChange = remember(onSaveCardChange) {
                        { checked: Boolean -> onSaveCardChange(checked) }
                    }
                )
            }

            // This spacing is added only together with the save-card row, so the form does not end
            // with extra space when the row is hidden.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
