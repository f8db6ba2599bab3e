/*
 * Holds a vehicle history check: title, link, a map of vehicle details, a header title and the
 * available reports, read through Gson with availableReports mapped to reports. It is a Parcelable
 * whose write and read sides must follow the same order: title, link, details block, headerTitle,
 * reports block.
 */
package ie.bravaza.dschapi.models.vehicles

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ie.bravaza.dschapi.utils.Mockable

@Mockable
open class HistoryCheck(

    open var title: String? = null,

    open var link: String? = null,

    open var vehicleDetails: HashMap<String, String?>? = null,

    open var headerTitle: String? = null,

    @SerializedName("availableReports")
    open var reports: List<HistoryReport?>? = null

) : Parcelable {

    // Parcelable technical
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(link)
        // Flag then size keep null apart from an empty map; each entry is written key then value,
        // and HashMap order does not matter because the reader rebuilds a HashMap.
        if (vehicleDetails != null) {
            parcel.writeInt(1)
            parcel.writeInt(vehicleDetails!!.size)
            for (key in vehicleDetails!!.keys) {
                parcel.writeString(key)
                parcel.writeString(vehicleDetails!![key])
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(headerTitle)
        if (reports != null) {
            parcel.writeInt(1)
            parcel.writeInt(reports!!.size)
            for (report in reports!!) {
                // Each report goes through writeParcelable, which also stores null entries, so a
                // list like [report, null] comes back with the same two slots.
                parcel.writeParcelable(report, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<HistoryCheck> {
        override fun createFromParcel(parcel: Parcel): HistoryCheck {
            val title = parcel.readString()
            val link = parcel.readString()
            var details: HashMap<String, String?>? = null
            var historyReports: List<HistoryReport?>? = null
            if (parcel.readInt() != 0) {
                details = hashMapOf()
                for (i in 0 until parcel.readInt()) {
                    // The index is evaluated before the assigned value, so the first read is the
                    // key and the second its value.
                    details[parcel.readString()] = parcel.readString()
                }
            }
            val headerTitle = parcel.readString()
            if (parcel.readInt() != 0) {
                historyReports = arrayListOf()
                for (i in 0 until parcel.readInt()) {
                    historyReports.add(parcel.readParcelable(HistoryCheck::class.java.classLoader))
                }
            }

            return HistoryCheck(title, link, details, headerTitle, historyReports)
        }

        override fun newArray(size: Int): Array<HistoryCheck?> = arrayOfNulls(size)
    }
}
