/*
 * Parcelable launch parameters put into the launching intent; the locale code is optional and
 * debug defaults to false.
 */
package kz.rallemex.storage.androidsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TarlanInput(
    val hash: String,
    val transactionId: Long,
    val localeCode: String? = null,
    val isDebug: Boolean = false
) : Parcelable
