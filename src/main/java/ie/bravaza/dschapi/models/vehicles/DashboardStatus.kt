/*
 * Holds a dashboard status block of title, text lines and colour, read from JSON through Gson and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order: title, list flag, list size and items, then colour.
 */
package ie.bravaza.dschapi.models.vehicles

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ie.bravaza.dschapi.utils.Mockable

@Mockable
open class DashboardStatus(

    open var title: String? = null,

    @SerializedName("text")
    open var textList: ArrayList<String?>? = null,

    open var colour: String? = null
) : Parcelable {

    /**
     * True only when all three fields are null or empty; a list holding only nulls, such as
     * [null], still counts as non-empty.
     */
    fun isDashboardStatusEmpty(): Boolean = (colour.isNullOrEmpty() && title.isNullOrEmpty() && textList.isNullOrEmpty())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The leading 1 or 0 keeps a null list apart from an empty one, so ["a", null] is written
        // as 1, 2, "a", null and an empty list as 1, 0.
        if (textList != null) {
            parcel.writeInt(1)
            parcel.writeInt(textList!!.size)
            for (item in textList!!) {
                parcel.writeString(item)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(colour)
    }

    companion object CREATOR : Parcelable.Creator<DashboardStatus> {
        override fun createFromParcel(parcel: Parcel): DashboardStatus {
            val title = parcel.readString()
            var textList: ArrayList<String?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                textList = arrayListOf()
                for (i in 0 until size) {
                    textList.add(parcel.readString())
                }
            }
            val colour = parcel.readString()
            return DashboardStatus(title, textList, colour)
        }

        override fun newArray(size: Int): Array<DashboardStatus?> {
            return arrayOfNulls(size)
        }
    }
}
