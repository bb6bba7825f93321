/*
 * Maps a ValidationResult for each card field to the message shown under that field. Empty and
 * Invalid each look up their own localized string key for the given locale, and Valid yields an
 * empty string, so callers can treat an empty result as no error.
 */
package app.ui

object CardErrorMessages {
    /**
     * The when has no else branch, so it must name every ValidationResult case. A case added to
     * ValidationResult needs a branch here and in each sibling function.
     */
    fun cardNumberError(result: ValidationResult, currentLocale: String): String {
        return when (result) {
            ValidationResult.Empty -> LocalizedStrings.get("card_number_empty_error", currentLocale)
            ValidationResult.Invalid -> LocalizedStrings.get("card_number_invalid_error", currentLocale)
            ValidationResult.Valid -> ""
        }
    }

    fun expiryDateError(result: ValidationResult, currentLocale: String): String {
        return when (result) {
            ValidationResult.Empty -> LocalizedStrings.get("card_expiry_date_empty_error", currentLocale)
            ValidationResult.Invalid -> LocalizedStrings.get("card_expiry_date_invalid_error", currentLocale)
            ValidationResult.Valid -> ""
        }
    }

    fun cvvError(result: ValidationResult, currentLocale: String): String {
        return when (result) {
            ValidationResult.Empty -> LocalizedStrings.get("cvv_empty_error", currentLocale)
            ValidationResult.Invalid -> LocalizedStrings.get("cvv_invalid_error", currentLocale)
            ValidationResult.Valid -> ""
        }
    }

    fun cardHolderError(result: ValidationResult, currentLocale: String): String {
        return when (result) {
            ValidationResult.Empty -> LocalizedStrings.get("card_holder_empty_error", currentLocale)
            ValidationResult.Invalid -> LocalizedStrings.get("card_holder_invalid_error", currentLocale)
            ValidationResult.Valid -> ""
        }
    }
}
