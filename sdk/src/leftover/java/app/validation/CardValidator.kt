/*
 * Checks checkout input fields and reports each one as Valid, Empty or Invalid. validateForm runs
 * the email and phone checks and applies the form controller's required and validated flags to
 * reach one pass or fail result. The card number and expiry checks are separate calls that return
 * the status of a single field.
 */
package app.validation

import android.util.Patterns
import checkout.googlepay.FormController
import java.util.Calendar

internal object CardValidator {

    internal fun validateForm(
        formController: FormController,
        email: String,
        phone: String
    ): Boolean {

        // A required field must be Valid, so an empty value fails here. The validated-only check
        // below applies just to a non-empty value, so an optional field that is validated may
        // still be left blank.
        if (formController.isEmailRequired && validateEmail(email) != FieldValidation.Valid) return false
        if (formController.isEmailValidated && email.isNotEmpty() && validateEmail(email) != FieldValidation.Valid) return false

        if (formController.isPhoneRequired && validatePhone(phone) != FieldValidation.Valid) return false
        if (formController.isPhoneValidated && phone.isNotEmpty() && validatePhone(phone) != FieldValidation.Valid) return false

        return true

    }

    internal fun validateCardNumber(cardNumber: String): FieldValidation {
        if (cardNumber.isEmpty()) return FieldValidation.Empty
        if (cardNumber.length != 16) return FieldValidation.Invalid
        var sum = 0
        var alternate = false
        // Luhn check: starting from the rightmost digit, every second digit is doubled, and the
        // number passes when the total is a multiple of ten.
        for (i in cardNumber.length - 1 downTo 0) {
            var n: Int = cardNumber[i].digitToInt()
            if (alternate) {
                n *= 2
                if (n > 9) {
                    // Adds the two digits of the doubled value, e.g. 7 doubled is 14, which
                    // becomes 4 + 1 = 5.
                    n = n % 10 + 1
                }
            }
            sum += n
            alternate = !alternate
        }
        return if (sum % 10 == 0) FieldValidation.Valid else FieldValidation.Invalid
    }

    internal fun validateExpiry(month: String, year: String): FieldValidation {
        val calendar = Calendar.getInstance()
        val yearString = calendar.get(Calendar.YEAR).toString().substring(2)
        // Calendar.MONTH is zero-based, so January becomes 1.
        val currentMonth = calendar.get(Calendar.MONTH) + 1

        return when {
            month.isEmpty() -> FieldValidation.Empty
            month.toInt() > 12 -> FieldValidation.Invalid
            year.isEmpty() -> FieldValidation.Empty
            // Accepts a two-digit year from the current one up to nine years ahead. Within the
            // current year, the month must not already have passed.
            year.length == 2 && year.toInt() >= yearString.toInt() && year.toInt() < yearString.toInt() + 10 -> {
                if(year.toInt() == yearString.toInt()) {
                    if(month.toInt() < currentMonth) FieldValidation.Invalid else FieldValidation.Valid
                }
                else FieldValidation.Valid
            }
            else -> FieldValidation.Invalid
        }
    }

    internal fun validateEmail(email: String): FieldValidation {
        return when {
            email.isEmpty() -> FieldValidation.Empty
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> FieldValidation.Invalid
            else -> FieldValidation.Valid
        }
    }

    internal fun validatePhone(phone: String): FieldValidation {
        return when {
            phone.isEmpty() -> FieldValidation.Empty
            phone.length != 10 -> FieldValidation.Invalid
            // The phone number must be exactly ten ASCII digits.
            phone.all { it in '0'..'9' } -> FieldValidation.Valid
            else -> FieldValidation.Invalid
        }
    }

}
