/*
 * Represents a report flag with a title and a color, Parcelable as two strings written and read in
 * the same order; CREATOR rebuilds it from a parcel.
 */
package ie.bravaza.dschapi.models.vehicles

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class HistoryReportFlag(
    var title: String? = null,
    var color: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * True only when both are null or empty; a flag with just a title or just a color counts as
     * non-empty.
     */
    fun isFlagEmpty(): Boolean = color.isNullOrEmpty() && title.isNullOrEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(color)
    }

    companion object CREATOR : Parcelable.Creator<HistoryReportFlag> {
        override fun createFromParcel(parcel: Parcel): HistoryReportFlag {
            return HistoryReportFlag(parcel)
        }

        override fun newArray(size: Int): Array<HistoryReportFlag?> {
            return arrayOfNulls(size)
        }
    }
}
