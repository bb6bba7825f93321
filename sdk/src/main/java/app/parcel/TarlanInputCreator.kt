/*
 * Rebuilds a TarlanInput from a Parcel by reading hash, transaction id, locale code and debug flag
 * in that order. Whatever writes the parcel must use the same order and types.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import kz.rallemex.storage.androidsdk.TarlanInput

class TarlanInputCreator : Parcelable.Creator<TarlanInput> {

    override fun createFromParcel(parcel: Parcel): TarlanInput {
        // A null hash throws here, while a null locale code is passed through as it is.
        val hash = parcel.readString()!!
        val transactionId = parcel.readLong()
        val localeCode = parcel.readString()
        // The flag is stored as an Int, so 0 reads as false and any other value, such as 1, reads
        // as true.
        val isDebug = parcel.readInt() != 0
        return TarlanInput(
            hash,
            transactionId,
            localeCode,
            isDebug
        )
    }

    override fun newArray(size: Int): Array<TarlanInput?> = arrayOfNulls(size)
}
