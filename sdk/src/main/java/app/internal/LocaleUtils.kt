package app.internal

import android.content.Context
import java.util.Locale

internal object LocaleUtils {
    /**
     * apply() writes to disk in the background, but getLocale sees the new value at once.
     */
    fun setLocale(context: Context, locale: String) {
        context.getSharedPreferences("TarlanPaymentSdk", Context.MODE_PRIVATE)
            .edit()
            .putString("currentLocale", locale)
            .apply()
    }

    /** Returns the saved locale; without one, the device country if it is a supported code, else RU. */
    fun getLocale(context: Context): String {
        // The !! holds because the default passed is never null.
        return context.getSharedPreferences("TarlanPaymentSdk", Context.MODE_PRIVATE).getString(
            "currentLocale", when (context.resources.configuration.locale.country.uppercase(Locale.ROOT)) {
                "RU" -> "RU"
                "KK" -> "KK"
                "KZ" -> "KZ"
                "EN" -> "EN"
                else -> "RU"
            }
        )!!
    }
}
