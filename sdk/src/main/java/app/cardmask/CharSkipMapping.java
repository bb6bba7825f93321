package app.cardmask;

import androidx.compose.ui.text.input.OffsetMapping;

import kotlin.text.StringsKt;

/**
 * OffsetMapping that counts the characters of a text that differ from a given character.
 *
 * @param text The text whose characters are counted
 * @param skipChar The character compared against
 */
public final class CharSkipMapping implements OffsetMapping {

    public final String text;
    public final char skipChar;

    public CharSkipMapping(String text, char skipChar) {
        this.text = text;
        this.skipChar = skipChar;
    }

    /**
     * Precondition: text must be long enough for every index the widening loop reaches, or charAt
     * throws. Example with text "ab--1-" and skipChar '-': offset 3 gives 6.
     */
    public int originalToTransformed(int offset) {
        // Starts after the first two characters and widens the range for each character other than skipChar
        int counter = 2;
        for (int index = 2; index < offset + counter; ++index) {
            char ch = this.text.charAt(index);
            if (ch != this.skipChar) {
                ++counter;
            }
        }
        return offset + counter;
    }

    /**
     * Returns the count of skipChar in the prefix, plus any part of offset beyond the text.
     * Example: "ab--1-", offset 6 gives 3.
     */
    public int transformedToOriginal(int offset) {
        CharSequence prefix = StringsKt.take(this.text, offset);
        int counter = 0;
        int index = 0;
        for (int length = prefix.length(); index < length; ++index) {
            char ch = prefix.charAt(index);
            if (ch != this.skipChar) {
                ++counter;
            }
        }
        return offset - counter;
    }
}
