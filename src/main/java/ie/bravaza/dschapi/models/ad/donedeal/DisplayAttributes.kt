/*
 * Holds one labelled attribute of an ad, with an optional info tip, link and badge, and carries it
 * through Android Parcels.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.models.donedeal.bundles.Badge
import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class DisplayAttributes(
    var name: String? = null,
    var value: String? = null,
    var displayName: String? = null,
    var infoTip: InfoTip? = null,
    var link: AdDetailsLink? = null,
    var badge: Badge? = null,
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes three strings, then three nested Parcelables; createFromParcel reads them in the same
     * order, so adding a field means changing both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeString(displayName)
        parcel.writeParcelable(infoTip, flags)
        parcel.writeParcelable(link, flags)
        parcel.writeParcelable(badge, flags)
    }

    companion object CREATOR : Parcelable.Creator<DisplayAttributes> {
        override fun createFromParcel(parcel: Parcel): DisplayAttributes {
            // Nested objects are resolved through this class's class loader, and a null written
            // for any field reads back as null.
            return DisplayAttributes(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<InfoTip?>(DisplayAttributes::class.java.classLoader),
                parcel.readParcelable<AdDetailsLink?>(DisplayAttributes::class.java.classLoader),
                parcel.readParcelable<Badge?>(DisplayAttributes::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<DisplayAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
