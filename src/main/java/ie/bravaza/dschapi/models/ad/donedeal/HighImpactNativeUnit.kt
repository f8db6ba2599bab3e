/*
 * Models an advert unit, a DoneDealAdvert subtype, with a link, make, model, text, sponsor label
 * and two photos, and can be written to and rebuilt from a Parcel. writeToParcel emits a marker
 * int and then eight values in a fixed sequence. The nested Creator reads the marker and then the
 * values in that same sequence, so adding a property means changing both in step. The two derived
 * flags are computed again on each access from the current strings.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.models.photos.DoneDealPhoto
import ie.bravaza.dschapi.utils.Mockable

@Mockable
class HighImpactNativeUnit : DoneDealAdvert(), Parcelable {

    var externalLink: String? = null
    var make: String? = null
    var model: String? = null
    var title: String? = null
    var subText: String? = null
    var sponsorLabel: String? = null
    var coverPhoto: DoneDealPhoto? = null
    var brandLogo: DoneDealPhoto? = null

    /**
     * True for any non-empty link; null and "" both count as no link.
     */
    val isExternal: Boolean get() = externalLink.isNullOrEmpty().not()
    /**
     * Needs both make and model non-empty; a make of "X" with a null model gives false.
     */
    val isNewCarAd: Boolean get() = make.isNullOrEmpty().not() && model.isNullOrEmpty().not()

    override fun describeContents(): Int {
        return 0
    }

    // A presence marker, then the properties in the order createFromParcel reads them
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeString(externalLink)
        parcel.writeString(make)
        parcel.writeString(model)
        parcel.writeString(title)
        parcel.writeString(subText)
        parcel.writeString(sponsorLabel)
        parcel.writeParcelable(coverPhoto, flags)
        parcel.writeParcelable(brandLogo, flags)
    }

    class Creator : Parcelable.Creator<HighImpactNativeUnit> {
        override fun createFromParcel(parcel: Parcel): HighImpactNativeUnit? {
            // A non-zero marker yields an instance with the parcelled properties; zero yields
            // null.
            return if (parcel.readInt() != 0) HighImpactNativeUnit().apply {
                externalLink = parcel.readString()
                make = parcel.readString()
                model = parcel.readString()
                title = parcel.readString()
                subText = parcel.readString()
                sponsorLabel = parcel.readString()
                // Both photos are read with the DoneDealPhoto class loader, which readParcelable
                // uses to load the stored class.
                coverPhoto = parcel.readParcelable(DoneDealPhoto::class.java.classLoader)
                brandLogo = parcel.readParcelable(DoneDealPhoto::class.java.classLoader)
            } else null
        }

        override fun newArray(size: Int): Array<HighImpactNativeUnit?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HighImpactNativeUnit> = Creator()
    }
}
