/*
 * Holds an optional logo, photo, title and subtitle and moves them through an Android Parcel, with
 * the photo nested as a DoneDealPhoto Parcelable between the strings.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.models.photos.DoneDealPhoto
import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class ApprovedProgrammeHero(
    var logo: String? = null,
    var photo: DoneDealPhoto? = null,
    var title: String? = null,
    var subtitle: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ApprovedProgrammeHero> {
        /**
         * Reads the four values in the exact order they are written: logo, photo, title, subtitle.
         * The photo is read with this class's class loader and comes back null when a null photo
         * was written.
         */
        override fun createFromParcel(parcel: Parcel): ApprovedProgrammeHero {
            return ApprovedProgrammeHero(
                parcel.readString(),
                parcel.readParcelable(ApprovedProgrammeHero::class.java.classLoader),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApprovedProgrammeHero?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(logo)
            writeParcelable(photo, flags)
            writeString(title)
            writeString(subtitle)
        }
    }

    override fun describeContents(): Int = 0
}
