package app.internal

import android.content.Context
import java.util.Locale

/**
 * apply() writes to disk in the background, but getLocale sees the new value at once.
 */
internal fun Context.setLocale(locale: String) {
    getSharedPreferences("TarlanPaymentSdk", Context.MODE_PRIVATE)
        .edit()
        .putString("currentLocale", locale)
        .apply()
}

/** Returns the saved locale; without one, the device country if it is a supported code, else RU. */
internal fun Context.getLocale(): String {
    // The !! holds because the default passed is never null.
    return getSharedPreferences("TarlanPaymentSdk", Context.MODE_PRIVATE).getString(
        "currentLocale", when (resources.configuration.locale.country.uppercase(Locale.ROOT)) {
            "RU" -> "RU"
            "KK" -> "KK"
            "KZ" -> "KZ"
            "EN" -> "EN"
            else -> "RU"
        }
    )!!
}
