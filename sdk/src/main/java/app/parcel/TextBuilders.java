package app.parcel;

/**
 * Helpers for building text content.
 */
public abstract class TextBuilders {

    /**
     * Appends a string and then a character to the builder.
     *
     * @param stringBuilder builder to append to
     * @param value string to append
     * @param character character to append after the string
     * @return the builder's content after appending
     */
    public static String appendChar(StringBuilder stringBuilder, String value, char character) {
        // A null value appends the text "null". The builder keeps everything appended, and the
        // returned string holds its whole content.
        return stringBuilder.append(value).append(character).toString();
    }
}
