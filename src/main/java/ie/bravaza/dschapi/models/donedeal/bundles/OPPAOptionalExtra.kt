/*
 * Holds an optional discount item and an optional list of bundles, and turns both into an Android
 * Parcel and back again. writeToParcel and createFromParcel must use the same order: the discount
 * comes first, then an int marker (1 if the list is present, 0 if it is null), then the list size
 * and each bundle in turn. If either side changes, the fields that follow are read from the wrong
 * positions.
 */
package ie.bravaza.dschapi.models.donedeal.bundles

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class OPPAOptionalExtra(

    var discount: OPPADiscountItem? = null,
    var bundles: List<OPPABundle>? = null

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(discount, flags)
        bundles?.let {
            // Non-null marker followed by the list size
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (bundle in it) {
                parcel.writeParcelable(bundle, flags)
            }
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<OPPAOptionalExtra> {
        override fun createFromParcel(parcel: Parcel): OPPAOptionalExtra {
            val discount = parcel.readParcelable<OPPADiscountItem>(OPPAOptionalExtra::class.java.classLoader)
            var bundles: ArrayList<OPPABundle>? = null
            // A zero marker leaves bundles null, so a null list and an empty list are still told
            // apart after the round trip, as null and as an empty ArrayList.
            if (parcel.readInt() != 0) {
                val bundleLength = parcel.readInt()
                bundles = ArrayList(bundleLength)
                for (i in 0 until bundleLength) {
                    // Each bundle is read with the same class loader as the discount, once per
                    // position up to the size written before the list.
                    val bundle = parcel.readParcelable<OPPABundle>(OPPAOptionalExtra::class.java.classLoader)
                    bundles.add(bundle)
                }
            }

            return OPPAOptionalExtra(discount = discount, bundles = bundles)
        }

        override fun newArray(size: Int): Array<OPPAOptionalExtra?> {
            return arrayOfNulls(size)
        }
    }
}
