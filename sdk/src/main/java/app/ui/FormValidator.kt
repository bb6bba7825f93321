/*
 * Checks user input for a payment screen; each check returns Empty, Invalid or Valid. validateForm
 * reads the TransactionScreenFlags to decide whether the email and phone must pass, and it calls
 * only validateEmail and validatePhone. The card number and expiry checks are called on their own.
 */
package app.ui

import android.util.Log
import app.payment.TransactionScreenFlags
import java.util.Calendar

object FormValidator {
    fun validateForm(
        formController: TransactionScreenFlags,
        email: String,
        phone: String
    ): Boolean {
        // A required email must be present and well formed, and validateEmail returns Empty for an
        // empty string, so an empty required email fails here.
        if (formController.requiredEmail && validateEmail(email) != ValidationResult.Valid) {
            Log.d(
                "MainSuccessView",
                "Email is not valid, isEmailRequired: ${formController.requiredEmail} email: $email"
            )
            return false // Email is not valid
        }
        // An email that is shown but not required is checked only when something was typed, so a
        // blank field passes while a malformed one fails.
        if (formController.shouldShowEmail &&
            email.isNotBlank() &&
            validateEmail(email) != ValidationResult.Valid
        ) {
            Log.d(
                "MainSuccessView",
                "Email is not valid, isShowEmail: ${formController.shouldShowEmail} email: $email"
            )

            return false // Email is not valid
        }
        // The phone follows the same two rules as the email: required means it must be Valid, and
        // shown means it must be Valid only when non-blank.
        if (formController.requiredPhone && validatePhone(phone) != ValidationResult.Valid) {
            Log.d("MainSuccessView", "Phone is not valid")

            return false // Phone is not valid
        }
        if (formController.shouldShowPhone &&
            phone.isNotBlank() &&
            validatePhone(phone) != ValidationResult.Valid
        ) {
            Log.d("MainSuccessView", "Phone is not valid")

            return false // Phone is not valid
        }
        return true // Form is valid
    }

    // Double check payment data
    fun validateCardNumber(cardNumber: String): ValidationResult {
        // Luhn algorithm
        if (cardNumber.isEmpty()) {
            return ValidationResult.Empty
        }
        // Only 16-character input reaches the checksum; any other length is Invalid before any
        // digit is read.
        if (cardNumber.length != 16) {
            return ValidationResult.Invalid
        }
        var oddNumber = false
        var sum = 0
        var value: Int
        // Walking from the last digit, every second digit is doubled, and a doubled value above 9
        // has its digits summed. For example, 7 doubles to 14, and 14 % 10 + 1 gives 5.
        for (n in cardNumber.indices.reversed()) {
            value = cardNumber[n].digitToInt()
            sum += if (oddNumber) (value * 2).let { if (it > 9) it % 10 + 1 else it } else value
            oddNumber = !oddNumber
        }
        return if (sum % 10 == 0) ValidationResult.Valid else ValidationResult.Invalid
    }

    fun validateExpiry(dateMonth: String, dateYear: String): ValidationResult {
        // Mark card expired when expiry date < today

        val calendar = Calendar.getInstance()
        val yearInt = calendar.get(Calendar.YEAR)
        // currentYear keeps the last two characters of the four-digit year so it can be compared
        // with the two-digit dateYear.
        val currentYear = yearInt.toString().substring(2)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        if (dateMonth.isEmpty()) {
            return ValidationResult.Empty
        }
        if (dateMonth.toInt() > 12 || dateMonth.toInt() < 1) {
            return ValidationResult.Invalid
        }
        if (dateYear.isEmpty()) {
            return ValidationResult.Empty
        }
        // The year passes if it has two digits and lies between the current two-digit year and
        // nine years after it. In the current year the month must be at least the current month,
        // so a card that expires this month still passes.
        if (dateYear.length == 2 &&
            dateYear.toInt() >= currentYear.toInt() &&
            dateYear.toInt() < currentYear.toInt() + 10 &&
            if (dateYear.toInt() == currentYear.toInt()) {
                dateMonth.toInt() >= currentMonth
            } else {
                true
            }
        ) {
            return ValidationResult.Valid
        }

        return ValidationResult.Invalid
    }

    fun validateEmail(email: String): ValidationResult {
        return if (email.isEmpty()) {
            ValidationResult.Empty
        } else {
            val emailRegex = android.util.Patterns.EMAIL_ADDRESS
            if (!emailRegex.matcher(email).matches()) {
                ValidationResult.Invalid
            } else {
                ValidationResult.Valid
            }
        }
    }

    fun validatePhone(phone: String): ValidationResult {
        if (phone.isEmpty()) {
            return ValidationResult.Empty
        }
        if (phone.length != 10) {
            return ValidationResult.Invalid
        }
        val isValid: Boolean = if (phone.length == 10) {
            phone.all { it in '0'..'9' }
        } else {
            false
        }
        return if (isValid) ValidationResult.Valid else ValidationResult.Invalid
    }
}
