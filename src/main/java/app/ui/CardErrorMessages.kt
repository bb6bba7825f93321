package app.ui

object CardErrorMessages {
    /**
     * Valid maps to an empty string, so callers can show the result as is and get no message for a
     * correct field.
     */
    fun ValidationResult.cardNumberError(currentLocale: String): String {
        // This when has no else branch, so it compiles only while Empty, Invalid and Valid cover
        // every ValidationResult.
        return when (this) {
            ValidationResult.Empty -> LocalizedStrings.localize("card_number_empty_error", currentLocale)
            ValidationResult.Invalid -> LocalizedStrings.localize("card_number_invalid_error", currentLocale)
            ValidationResult.Valid -> ""
        }
    }

    fun ValidationResult.expiryDateError(currentLocale: String): String {
        return when (this) {
            ValidationResult.Empty -> LocalizedStrings.localize("card_expiry_date_empty_error", currentLocale)
            ValidationResult.Invalid -> LocalizedStrings.localize("card_expiry_date_invalid_error", currentLocale)
            ValidationResult.Valid -> ""
        }
    }

    fun ValidationResult.cvvError(currentLocale: String): String {
        return when (this) {
            ValidationResult.Empty -> LocalizedStrings.localize("cvv_empty_error", currentLocale)
            ValidationResult.Invalid -> LocalizedStrings.localize("cvv_invalid_error", currentLocale)
            ValidationResult.Valid -> ""
        }
    }

    fun ValidationResult.cardHolderError(currentLocale: String): String {
        return when (this) {
            ValidationResult.Empty -> LocalizedStrings.localize("card_holder_empty_error", currentLocale)
            ValidationResult.Invalid -> LocalizedStrings.localize("card_holder_invalid_error", currentLocale)
            ValidationResult.Valid -> ""
        }
    }
}
