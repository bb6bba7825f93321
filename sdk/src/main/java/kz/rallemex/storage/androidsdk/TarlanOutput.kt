/*
 * Parcelable outcome of a launch: Success carries a transaction id, and Failure carries an error
 * message.
 */
package kz.rallemex.storage.androidsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface TarlanOutput : Parcelable {

    @Parcelize
    data class Success(val transactionId: Long) : TarlanOutput, Parcelable

    @Parcelize
    data class Failure(val error: String) : TarlanOutput, Parcelable
}
