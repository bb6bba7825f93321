package app.parcel

import android.os.Parcel
import android.os.Parcelable
import kz.rallemex.storage.androidsdk.TarlanInput

class TarlanInputCreator : Parcelable.Creator<TarlanInput> {

    override fun createFromParcel(parcel: Parcel): TarlanInput {
        // Parcel values must be read in the same order they were written, so keep this sequence
        // aligned with the writer.
        val invoiceNumber = parcel.readString()!!
        val amount = parcel.readLong()
        val lang = parcel.readString()
        // The boolean travels as an int, and any nonzero value reads as true.
        val rnnCheck = parcel.readInt() != 0
        return TarlanInput(
            invoiceNumber,
            amount,
            lang,
            rnnCheck
        )
    }

    override fun newArray(size: Int): Array<TarlanInput?> = arrayOfNulls(size)
}
