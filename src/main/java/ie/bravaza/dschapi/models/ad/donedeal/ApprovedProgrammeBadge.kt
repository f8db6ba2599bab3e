/*
 * Holds an optional manufacturer and badge URL and moves them through an Android Parcel as two
 * strings.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class ApprovedProgrammeBadge(var manufacturer: String? = null, var badgeUrl: String? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ApprovedProgrammeBadge> {
        /**
         * Fields are read in the order writeToParcel writes them, manufacturer then badge URL, and
         * either one may come back null.
         */
        override fun createFromParcel(parcel: Parcel) =
            ApprovedProgrammeBadge(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<ApprovedProgrammeBadge?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(manufacturer)
            writeString(badgeUrl)
        }
    }

    override fun describeContents() = 0
}
