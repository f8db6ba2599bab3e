/*
 * Holds badge display data that Moshi reads from JSON and Android passes as a Parcelable; only
 * icon is a var, so it is the only field that can be set after construction.
 */
package ie.bravaza.dschapi.models.donedeal.bundles

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.utils.Mockable

@Mockable
@JsonClass(generateAdapter = true)
class Badge : Parcelable {
    val id: Int? = null
    val displayName: String? = null
    var icon: String? = null
    val showBadge: Boolean = false

    companion object CREATOR : Parcelable.Creator<Badge> {
        override fun createFromParcel(parcel: Parcel): Badge? {
            return if (parcel.readInt() != 0) Badge() else null
        }

        override fun newArray(size: Int): Array<Badge?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the marker 1 and no field values; createFromParcel turns any non-zero marker
     * into a default Badge and zero into null.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }
}
