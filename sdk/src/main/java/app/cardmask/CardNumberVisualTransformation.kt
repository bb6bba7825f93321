package app.cardmask

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class CardNumberVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Input longer than 16 characters is cut to its first 16, so at most four groups are
        // shown.
        val raw = if (text.text.length >= 16) text.text.substring(0..15) else text.text
        var out = ""

        for (i in raw.indices) {
            // Spaces go after the characters at indices 3, 7 and 11. For example,
            // "1234567890123456" becomes "1234 5678 9012 3456", which is 19 characters.
            out += raw[i]

            // Add space after every 4 digits (but not after the last 4)
            if (i % 4 == 3 && i != 15) out += " "
        }

        val cardNumberOffsetTranslator = object : OffsetMapping {
            // Each completed group of four adds one space. For example, offset 5 maps to 6, 16
            // maps to 19, and anything above 16 maps to 19.
            override fun originalToTransformed(offset: Int): Int {
                if (offset <= 3) return offset
                if (offset <= 7) return offset + 1
                if (offset <= 11) return offset + 2
                if (offset <= 16) return offset + 3
                return 19
            }

            // This reverses the mapping above, where each space sits at 4, 9 and 14. For example,
            // 6 maps to 5, 13 maps to 11, and anything above 19 maps to 16.
            override fun transformedToOriginal(offset: Int): Int {
                if (offset <= 4) return offset
                if (offset <= 9) return offset - 1
                if (offset <= 14) return offset - 2
                if (offset <= 19) return offset - 3
                return 16
            }
        }

        return TransformedText(AnnotatedString(out), cardNumberOffsetTranslator)
    }
}
