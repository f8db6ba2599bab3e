/*
 * Describes one history report offer: title, numeric and formatted price, flags, summary lines and
 * an action button, all Parcelable. writeToParcel emits title, price, formattedPrice, the flag
 * block (marker, count, each flag), the summary string list and then the nested button. The Parcel
 * constructor consumes fields in exactly that order, so any reordering or added field must be made
 * in both places.
 */
package ie.bravaza.dschapi.models.vehicles

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class HistoryReport(
    var title: String? = null,
    var price: Int = 0,
    var formattedPrice: String? = null,
    var flags: List<HistoryReportFlag>? = null,
    var summary: List<String>? = null,
    var button: HistoryReportButton? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<HistoryReportFlag>(size).apply {
                repeat(size) {
                    add(parcel.readParcelable<HistoryReportFlag>(HistoryReport::class.java.classLoader) as HistoryReportFlag)
                }
            }
        } else {
            null
        },
        parcel.createStringArrayList(),
        parcel.readParcelable(HistoryReport::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(price)
        parcel.writeString(formattedPrice)
        // The Int parameter named flags shadows the property, so this.flags is needed to reach the
        // report flags.
        val reportFlags = this.flags
        // A leading 1/0 marks whether the list is present
        if (reportFlags != null) {
            parcel.writeInt(1)
            parcel.writeInt(reportFlags.size)
            for (reportFlag in reportFlags) {
                // Passes the parcel write flags through, not anything taken from the report flags.
                parcel.writeParcelable(reportFlag, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        // Pairs with createStringArrayList in the constructor, which restores a null list as null.
        parcel.writeStringList(summary)
        parcel.writeParcelable(button, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryReport> {
        override fun createFromParcel(parcel: Parcel): HistoryReport {
            return HistoryReport(parcel)
        }

        override fun newArray(size: Int): Array<HistoryReport?> {
            return arrayOfNulls(size)
        }
    }
}
