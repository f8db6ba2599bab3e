/*
 * Pairs an optional id and location for a draft ad photo, turned to and from JSON by the generated
 * Moshi adapter and passed through Parcel as two strings.
 */
package ie.bravaza.dschapi.models.photos

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.utils.Mockable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Mockable
data class DraftAdPhoto(
    var id: String? = null,
    var location: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * id is written before location because createFromParcel reads them back by position in that
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(location)
    }

    companion object CREATOR : Parcelable.Creator<DraftAdPhoto> {
        override fun createFromParcel(parcel: Parcel): DraftAdPhoto {
            return DraftAdPhoto(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DraftAdPhoto?> {
            return arrayOfNulls(size)
        }
    }
}
