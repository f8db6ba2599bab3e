/*
 * Holds three marketing consent flags that Moshi reads and writes through
 * MarketingPermissionJsonAdapter and that Android passes between components as a Parcelable. The
 * parcel layout is email, notification, none, and createFromParcel must read them back in that
 * same order.
 */
package ie.bravaza.dschapi.models.auth.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

import com.squareup.moshi.JsonClass

@Mockable
@JsonClass(generateAdapter = true)
data class MarketingPermission(
    var email: Boolean = false,
    var notification: Boolean = false,
    var none: Boolean = true
) : Parcelable {
    /**
     * Each Boolean is written as an Int, 1 for true and 0 for false, because the parcel has no
     * separate boolean write here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (email) 1 else 0)
        parcel.writeInt(if (notification) 1 else 0)
        parcel.writeInt(if (none) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarketingPermission> {
        override fun createFromParcel(parcel: Parcel): MarketingPermission {
            // The positional arguments map the three ints back to email, notification and none,
            // and any nonzero int reads as true.
            return MarketingPermission(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MarketingPermission?> {
            return arrayOfNulls(size)
        }
    }
}
