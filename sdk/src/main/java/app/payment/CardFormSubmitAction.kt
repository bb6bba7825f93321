/*
 * Handles a submit press on the card form. Unless the Google Pay tab is selected, it checks the
 * card fields that the TransactionScreenFlags switch on, then the contact fields. If the form
 * fails, it either submits anyway or writes field errors and stops. A form that gets through
 * becomes a FromSavedCard or FromInterface action launched in the view model's scope.
 */
package app.payment

import android.util.Log
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.ui.FormValidator
import app.ui.ValidationResult
import kotlinx.coroutines.launch

class CardFormSubmitAction(
    private val isGooglePayTabSelected: androidx.compose.runtime.MutableState<Boolean>,
    private val formController: TransactionScreenFlags,
    private val cardNumber: androidx.compose.runtime.MutableState<TextFieldValue>,
    private val cardMonth: androidx.compose.runtime.MutableState<TextFieldValue>,
    private val cardYear: androidx.compose.runtime.MutableState<TextFieldValue>,
    private val cardCvv: androidx.compose.runtime.MutableState<TextFieldValue>,
    private val cardHolder: androidx.compose.runtime.MutableState<TextFieldValue>,
    private val email: androidx.compose.runtime.MutableState<TextFieldValue>,
    private val phone: androidx.compose.runtime.MutableState<TextFieldValue>,
    private val isSavedCardSelected: androidx.compose.runtime.MutableState<Boolean>,
    private val cardToken: androidx.compose.runtime.MutableState<String>,
    private val viewModel: TransactionViewModel,
    private val saveCard: androidx.compose.runtime.MutableState<Boolean>,
    private val cardNumberError: androidx.compose.runtime.MutableState<ValidationResult>,
    private val cvvError: androidx.compose.runtime.MutableState<ValidationResult>,
    private val expiryError: androidx.compose.runtime.MutableState<ValidationResult>,
    private val emailError: androidx.compose.runtime.MutableState<ValidationResult>,
    private val phoneError: androidx.compose.runtime.MutableState<ValidationResult>,
    private val cardHolderError: androidx.compose.runtime.MutableState<ValidationResult>
) : () -> Unit {
    override fun invoke() {
        if (!isGooglePayTabSelected.value) {
            // The block returns false at the first failing card check. If every card check passes,
            // its value is validateForm's answer on email and phone, so contact checks run only
            // after the card fields pass.
            val isFormValid = run {
                // The card number is checked whether or not allowsEditing holds.
                if (FormValidator.validateCardNumber(cardNumber.value.text) != ValidationResult.Valid) {
                    Log.d("MainSuccessView", "Card number is not valid")
                    return@run false
                }

                if (formController.allowsEditing && FormValidator.validateCardNumber(cardNumber.value.text) != ValidationResult.Valid) {
                    Log.d("MainSuccessView", "Card number is not valid")
                    return@run false
                }

                // Expiry is checked only under allowsRefund, CVV only under allowsOutgoing and the
                // holder only under allowsCardPayment, while the number is always checked.
                if (formController.allowsRefund && FormValidator.validateExpiry(cardMonth.value.text, cardYear.value.text) != ValidationResult.Valid) {
                    Log.d("MainSuccessView", "Exp date is not valid")
                    return@run false
                }

                if (formController.allowsOutgoing && validateCvv(cardCvv.value.text) != ValidationResult.Valid) {
                    Log.d("MainSuccessView", "Cvv is not valid")
                    return@run false
                }

                if (formController.allowsCardPayment && validateCardHolder(cardHolder.value.text) != ValidationResult.Valid) {
                    Log.d("MainSuccessView", "Card holder is not valid")
                    return@run false
                }

                FormValidator.validateForm(formController, email.value.text, phone.value.text)
            }

            // An invalid form is still submitted when isSubmitEnabled holds and the contacts are valid
            if (!isFormValid) {
                // validateForm runs again here. With valid card fields but failing contacts, this
                // condition is always true and the method returns. With a bad card number,
                // isSubmitEnabled true and valid contacts, no error is set and the form is sent.
                if (!isSubmitEnabled(isSavedCardSelected, cardToken) ||
                    !FormValidator.validateForm(formController, email.value.text, phone.value.text)
                ) {
                    // Each card error is set to the current result, which may be Valid, only when
                    // its flag holds and isSubmitEnabled is false. Otherwise that field keeps its
                    // previous error value.
                    if (formController.allowsEditing && !isSubmitEnabled(isSavedCardSelected, cardToken))
                        cardNumberError.value = FormValidator.validateCardNumber(cardNumber.value.text)
                    if (formController.allowsOutgoing && !isSubmitEnabled(isSavedCardSelected, cardToken))
                        cvvError.value = validateCvv(cardCvv.value.text)
                    if (formController.allowsRefund && !isSubmitEnabled(isSavedCardSelected, cardToken))
                        expiryError.value =
                            FormValidator.validateExpiry(cardMonth.value.text, cardYear.value.text)
                    // An empty email gets no error unless it is required. A filled one is checked
                    // only when shouldShowEmail holds.
                    if (formController.requiredEmail || (email.value.text.isNotEmpty() && formController.shouldShowEmail))
                        emailError.value = FormValidator.validateEmail(email.value.text)
                    if (formController.requiredPhone || (phone.value.text.isNotEmpty() && formController.shouldShowPhone))
                        phoneError.value = validatePhone(phone.value.text)
                    if (formController.allowsCardPayment && !isSubmitEnabled(isSavedCardSelected, cardToken))
                        cardHolderError.value =
                            validateCardHolder(cardHolder.value.text)
                    // No action is built from a form that stopped here.
                    return
                }
            }
        } else {
            // While the Google Pay tab is selected, the card form is neither checked nor sent.
            return
        }

        // The phone gets a fixed "+7" prefix, so 7011234567 becomes +77011234567. An empty phone is
        // sent empty.
        val phoneNumber = if (phone.value.text.isEmpty()) "" else "+7" + phone.value.text
        // A saved card sends only its token as encryptedId plus the contacts. Typed card fields
        // are not sent, even if filled.
        if (isSavedCardSelected.value) {
            val savedCardInput = FromSavedCard(
                encryptedId = cardToken.value,
                email = email.value.text,
                phone = phoneNumber
            )
            viewModel.viewModelScope.launch { viewModel.action(savedCardInput) }
        } else {
            // Typed fields are sent as raw text, together with the current saveCard choice.
            val cardInput = FromInterface(
                cardNumber = cardNumber.value.text,
                cvv = cardCvv.value.text,
                year = cardYear.value.text,
                month = cardMonth.value.text,
                cardHolder = cardHolder.value.text,
                email = email.value.text,
                phone = phoneNumber,
                saveCard = saveCard.value
            )
            // launch returns at once, so invoke neither waits for nor sees the action's outcome.
            viewModel.viewModelScope.launch { viewModel.action(cardInput) }
        }
    }

    // Exactly three digits
    private fun validateCvv(cvv: String): ValidationResult = when {
        // "" gives Empty, while "12a" and "1234" give Invalid.
        cvv.isEmpty() -> ValidationResult.Empty
        // Char.isDigit accepts any Unicode digit, not only 0 to 9, unlike the phone check below.
        cvv.length == 3 && cvv.all { it.isDigit() } -> ValidationResult.Valid
        else -> ValidationResult.Invalid
    }

    // 2 to 26 Latin letters or spaces
    private fun validateCardHolder(holder: String): ValidationResult {
        if (holder.isEmpty()) return ValidationResult.Empty
        // "A" or a 27-character name is Invalid. A string of two spaces passes, since spaces are
        // allowed characters.
        if (holder.length < 2 || holder.length > 26) return ValidationResult.Invalid
        for (ch in holder) {
            // Only ASCII letters and spaces are allowed, so accented letters, hyphens or
            // apostrophes give Invalid.
            if (ch !in 'A'..'Z' && ch !in 'a'..'z' && ch != ' ') return ValidationResult.Invalid
        }
        return ValidationResult.Valid
    }

    // Exactly ten ASCII digits
    private fun validatePhone(phone: String): ValidationResult = when {
        phone.isEmpty() -> ValidationResult.Empty
        // The bare input is checked before the +7 prefix is added, so an 11-digit number typed
        // with its own leading 7 is Invalid.
        phone.length != 10 -> ValidationResult.Invalid
        phone.all { it in '0'..'9' } -> ValidationResult.Valid
        else -> ValidationResult.Invalid
    }
}
