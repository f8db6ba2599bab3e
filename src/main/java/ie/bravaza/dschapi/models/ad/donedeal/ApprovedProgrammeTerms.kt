/*
 * Pairs a terms link with its text and carries both through an Android Parcel. writeToParcel
 * writes the link first and then the text, and the Parcel constructor used by CREATOR reads them
 * back in that order.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class ApprovedProgrammeTerms(
    var link: AdDetailsLink? = null,
    var text: String? = null
) : Parcelable {
    /**
     * Must read link before text, mirroring writeToParcel, since Parcel values carry no field
     * names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ApprovedProgrammeTerms::class.java.classLoader),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(link, flags)
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<ApprovedProgrammeTerms> {
        override fun createFromParcel(parcel: Parcel): ApprovedProgrammeTerms {
            return ApprovedProgrammeTerms(parcel)
        }

        override fun newArray(size: Int): Array<ApprovedProgrammeTerms?> {
            return arrayOfNulls(size)
        }
    }

}
