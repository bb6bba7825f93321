package app.sdk.ui

import android.text.TextUtils
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Фильтр проверяющий что введеное поле является цифрой
 * @param onValid получение вводимого значения
 */
class PhoneDigitsFilter(
    private val onValid: (TextFieldValue) -> Unit
) : (TextFieldValue) -> Unit {

    override fun invoke(it: TextFieldValue) {
        // Edits longer than 10 characters or containing non-digits never reach onValid; an empty
        // field passes.
        if (it.text.length <= 10 && TextUtils.isDigitsOnly(it.text)) {
            onValid.invoke(it)
        }
    }
}
