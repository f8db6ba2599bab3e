/*
 * Holds the content of an approved-programme modal and carries it through an Android Parcel.
 * writeToParcel writes benefits, hero, id, moreInfo, terms and description in a fixed order. The
 * Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * order, so any added or moved field must change in both places.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

data class ApprovedProgrammeModal(
    var benefits: List<String>? = null,
    var hero: ApprovedProgrammeHero? = null,
    var id: String? = null,
    var moreInfo: AdDetailsLink? = null,
    var terms: ApprovedProgrammeTerms? = null,
    var description: String? = null
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them, because a Parcel stores bare
     * values without field names. Nested parcelables are resolved with this class's class loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readParcelable(ApprovedProgrammeModal::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable(ApprovedProgrammeModal::class.java.classLoader),
        parcel.readParcelable(ApprovedProgrammeModal::class.java.classLoader),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(benefits)
        parcel.writeParcelable(hero, flags)
        parcel.writeString(id)
        parcel.writeParcelable(moreInfo, flags)
        parcel.writeParcelable(terms, flags)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApprovedProgrammeModal> {
        override fun createFromParcel(parcel: Parcel): ApprovedProgrammeModal {
            return ApprovedProgrammeModal(parcel)
        }

        override fun newArray(size: Int): Array<ApprovedProgrammeModal?> {
            return arrayOfNulls(size)
        }
    }
}
