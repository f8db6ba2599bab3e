/*
 * Models a nearest town with a numeric id and a town name that JSON carries under the key
 * countyTown, and is Parcelable.
 */
package ie.bravaza.dschapi.models.donedeal

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.utils.Mockable

@Mockable
@JsonClass(generateAdapter = true)
open class NearestTown : Parcelable {

    var id: Int = 0

    @Json(name = "countyTown")
    var town: String? = null

    companion object CREATOR : Parcelable.Creator<NearestTown?> {
        override fun createFromParcel(parcel: Parcel): NearestTown? {
            // A non-zero marker gives a fresh instance with id 0 and town null, because
            // writeToParcel writes only the marker. Zero gives null.
            return if (parcel.readInt() != 0) NearestTown() else null
        }

        override fun newArray(size: Int): Array<NearestTown?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
