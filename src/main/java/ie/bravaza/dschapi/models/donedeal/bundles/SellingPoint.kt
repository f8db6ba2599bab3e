/*
 * Describes one selling point with an optional title, description and ToolTip, decoded from JSON
 * by a generated Moshi adapter and passed between Android components as a Parcelable.
 */
package ie.bravaza.dschapi.models.donedeal.bundles

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.utils.Mockable

@JsonClass(generateAdapter = true)
@Mockable
data class SellingPoint (
    var title: String? = null,
    var description: String? = null,
    var toolTip: ToolTip? = null
): Parcelable {
    /**
     * Field order here is the contract for createFromParcel: title, description, then the tooltip;
     * reordering either side shifts every value read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeParcelable(toolTip, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SellingPoint> {
        override fun createFromParcel(parcel: Parcel): SellingPoint {
            return SellingPoint(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(SellingPoint::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SellingPoint?> {
            return arrayOfNulls(size)
        }
    }
}
