/*
 * Holds a seller's data as mutable properties that start at 0, false or null, so a seller can be
 * created empty and filled in afterwards, as DoneDealSellerJsonAdapter does. Parcelling it does
 * not carry those values across; the seller read back has only the starting values.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.models.auth.donedeal.Verification
import ie.bravaza.dschapi.utils.Mockable

import com.squareup.moshi.JsonClass

@Mockable
@JsonClass(generateAdapter = true)
open class DoneDealSeller() : Parcelable {

    var adCount: Int = 0
    var adCountStats: AdCountStats? = null
    var avgResponseRate: String? = null
    var county: String? = null
    var countyTown: String? = null
    var id: Int = 0
    var name: String? = null
    var otherAds: Boolean = false
    var registrationDate: String? = null
    var type: String? = null
    var verification: Verification? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a non-null marker is written; fields are not parcelled
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<DoneDealSeller?> {
        override fun createFromParcel(parcel: Parcel): DoneDealSeller? {
            // A nonzero marker yields a fresh seller with starting values. A zero marker yields
            // null, which the nullable Creator type allows.
            return if (parcel.readInt() != 0) DoneDealSeller() else null
        }

        override fun newArray(size: Int): Array<DoneDealSeller?> {
            return arrayOfNulls(size)
        }
    }
}
