/*
 * Carries an ad's offer state and copies it through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel share one byte layout: every field is written and read back in the same
 * order, and lists go as a count followed by each element's own parcel data. Any field that is
 * added or moved must therefore change on both sides together. Bidder entries use Bidder's own
 * write and read methods, so a change to Bidder's layout also shifts every field after the bidders
 * list here.
 */
package com.tornemex.ie.network.models.ad.daft.offers

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdOffers(
    val bidders: List<Bidder>?,
    val minimumIncrement: Int?,
    val offers: List<Offer>?,
    val showOfferHistorySaleAgreed: Boolean?,
    val status: String?,
    val makeOfferPrivate: Boolean?
) : Parcelable {

    // Nullable values (except strings) are preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: two bidders write 1, then 2, then each bidder's fields; a null list writes just
        // 0 and nothing more.
        if (bidders == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bidders.size)
            for (bidder in bidders) {
                bidder.writeToParcel(parcel, flags)
            }
        }
        if (minimumIncrement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minimumIncrement)
        }
        if (offers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(offers.size)
            for (offer in offers) {
                offer.writeToParcel(parcel, flags)
            }
        }
        if (showOfferHistorySaleAgreed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // false becomes the pair 1, 0 and null becomes a single 0, so all three states fit in
            // ints.
            parcel.writeInt(if (showOfferHistorySaleAgreed) 1 else 0)
        }
        // No flag is needed here, because writeString records null itself and readString returns
        // it.
        parcel.writeString(status)
        if (makeOfferPrivate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (makeOfferPrivate) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives AdOffers a static CREATOR field, which Android looks up
     * to rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<AdOffers> {
        override fun createFromParcel(parcel: Parcel): AdOffers {
            // Each read must mirror writeToParcel exactly, since reading one int too few or too
            // many misaligns every later field.
            val bidders: ArrayList<Bidder>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Bidder>(size)
                var i = 0
                while (i != size) {
                    list.add(Bidder.CREATOR.createFromParcel(parcel))
                    i++
                }
                list
            }
            val minimumIncrement: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val offers: ArrayList<Offer>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Offer>(size)
                var i = 0
                while (i != size) {
                    // Offer's creator is fetched through parcelableCreator, and it must consume
                    // exactly the bytes that Offer.writeToParcel wrote.
                    list.add(parcelableCreator<Offer>().createFromParcel(parcel))
                    i++
                }
                list
            }
            val showOfferHistorySaleAgreed: Boolean? =
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val status = parcel.readString()
            val makeOfferPrivate: Boolean? =
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return AdOffers(bidders, minimumIncrement, offers, showOfferHistorySaleAgreed, status,
                makeOfferPrivate)
        }

        override fun newArray(size: Int): Array<AdOffers?> {
            return arrayOfNulls(size)
        }
    }
}
