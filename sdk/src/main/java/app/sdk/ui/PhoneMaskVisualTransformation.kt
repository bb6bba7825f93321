/*
 * Shows up to ten entered digits in the phone mask. Each digit goes into the next '*' slot, and
 * the literal mask text just before that slot is copied in front of it.
 */
package app.sdk.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.cardmask.CharSkipMapping

object PhoneMaskVisualTransformation : VisualTransformation {

    /**
     * Метод, который заменяет введенные цифры по маске номера телефона
     * @param text введенный номер телефона
     * @return отфильтрованный результат [TransformedText]
     */
    override fun filter(text: AnnotatedString): TransformedText {
        val slot = '*'
        val mask = "+7(***) *** ** **"
        // The mask has ten slots. Input longer than ten characters after trimming is cut to ten
        // before non-digits are dropped.
        val maxLength = mask.filter { c: Char -> c == slot }.length
        val trimmed =
            if (text.text.trim().length > maxLength) text.text.trim().substring(0, maxLength) else text.text
        val digitsOnly = trimmed.trim().filter { it.isDigit() }

        val builder = AnnotatedString.Builder()

        // With no digits, the field still shows the first two mask characters.
        if (digitsOnly.isEmpty()) {
            builder.append(mask[0])
            builder.append(mask[1])
        }

        var digitsIndex = 0
        var maskIndex = 0

        while (digitsIndex < digitsOnly.length && maskIndex < mask.length) {
            // Literals are copied only up to the next slot, so nothing after the last digit
            // appears. For example, 12 gives "+7(12", and 9991234567 gives "+7(999) 123 45 67".
            if (mask[maskIndex] != slot) {
                val nextSlotIndex = mask.indexOf(slot, maskIndex)
                builder.append(mask.substring(maskIndex, nextSlotIndex))
                maskIndex = nextSlotIndex
            }

            builder.append(digitsOnly[digitsIndex++]); maskIndex++
        }

        // The offset mapping is built from the same mask and slot character.
        return TransformedText(
            builder.toAnnotatedString(),
            CharSkipMapping(mask, slot)
        )
    }
}
