/*
 * Carries an optional list of ExtraTextInfo text blocks and makes it Parcelable. writeToParcel
 * writes a presence marker, then the count, then each block; the Parcel constructor reads back
 * that same sequence in the same order, so the two must change together. The CREATOR companion is
 * what the Android framework calls to rebuild an instance, and it simply hands the parcel to that
 * constructor.
 */
package ie.bravaza.dschapi.models.vehicles

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class HistoryCheckInfoPage(
    var textBlocks: List<ExtraTextInfo>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            // Present only when the marker was 1, so the count is read after the marker and never
            // in place of it.
            val size = parcel.readInt()
            ArrayList<ExtraTextInfo>(size).apply {
                repeat(size) {
                    add(parcel.readParcelable<ExtraTextInfo>(HistoryCheckInfoPage::class.java.classLoader) as ExtraTextInfo)
                }
            }
        } else {
            // A marker of 0 restores null rather than an empty list, keeping null and empty
            // distinct across the round trip.
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val textBlocks = this.textBlocks
        // A leading 1/0 marks whether the list is present
        if (textBlocks != null) {
            parcel.writeInt(1)
            parcel.writeInt(textBlocks.size)
            for (textBlock in textBlocks) {
                parcel.writeParcelable(textBlock, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HistoryCheckInfoPage> {
        override fun createFromParcel(parcel: Parcel): HistoryCheckInfoPage =
            HistoryCheckInfoPage(parcel)
        override fun newArray(size: Int): Array<HistoryCheckInfoPage?> = arrayOfNulls(size)
    }
}
