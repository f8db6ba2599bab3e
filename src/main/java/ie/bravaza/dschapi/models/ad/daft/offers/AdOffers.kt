/*
 * Holds an ad's offer state (bidders, offers, minimum increment, status and two flags) and makes
 * it Parcelable by hand. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two must always change
 * together. Nested Bidder and Offer items are written through their own writeToParcel and rebuilt
 * through their CREATOR objects, which share the same parcel position.
 */
package ie.bravaza.dschapi.models.ad.daft.offers

import android.os.Parcel
import android.os.Parcelable

data class AdOffers(
    val bidders: List<Bidder>?,
    val minimumIncrement: Int?,
    val offers: List<Offer>?,
    val showOfferHistorySaleAgreed: Boolean?,
    val status: String?,
    val makeOfferPrivate: Boolean?,
) : Parcelable {

    // Each nullable value is preceded by a presence marker (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        // Lists are written as marker, count, then each item, so an empty list writes 1, 0 and
        // reads back as an empty list rather than null.
        bidders?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (bidder in it) {
                bidder.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        minimumIncrement?.let {
            parcel.writeInt(1) // flag
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        offers?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (offer in it) {
                offer.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        showOfferHistorySaleAgreed?.let {
            parcel.writeInt(1)
            // A Boolean takes two ints when present (true gives 1, 1 and false gives 1, 0) but
            // only a single 0 when null.
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // status has no marker because writeString handles null itself.
        parcel.writeString(status)
        makeOfferPrivate?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AdOffers> {
        override fun createFromParcel(parcel: Parcel): AdOffers {
            val bidders = if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                val list = ArrayList<Bidder>(size)
                // The loop counts size down to zero, reading exactly as many items as were
                // written.
                while (size != 0) {
                    list.add(Bidder.CREATOR.createFromParcel(parcel))
                    size--
                }
                list
            } else null
            val minimumIncrement = if (parcel.readInt() != 0) parcel.readInt() else null
            val offers = if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                val list = ArrayList<Offer>(size)
                while (size != 0) {
                    list.add(Offer.CREATOR.createFromParcel(parcel) as Offer)
                    size--
                }
                list
            } else null
            val showOfferHistorySaleAgreed = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val status = parcel.readString()
            val makeOfferPrivate =          if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            return AdOffers(bidders, minimumIncrement, offers, showOfferHistorySaleAgreed, status, makeOfferPrivate)
        }

        override fun newArray(size: Int): Array<AdOffers?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdOffers> = Creator()
    }
}
