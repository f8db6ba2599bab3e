/*
 * Groups a promotion's adverts, photo, counts and display strings so the promotion can travel in
 * an Android Parcel. writeToParcel writes the ad count, then each ad, then the remaining fields in
 * constructor order. createFromParcel reads them back in exactly that sequence, so both methods
 * must change together.
 */
package ie.bravaza.dschapi.models.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.models.ad.donedeal.DoneDealAdvert
import ie.bravaza.dschapi.models.photos.DoneDealPhoto
import ie.bravaza.dschapi.utils.Mockable

@Mockable
open class FeaturedPromo(
  open var ads: List<DoneDealAdvert> = ArrayList(),
  open var forecourtPhoto: DoneDealPhoto? = null,
  open var totalAdCount: Int = 0,
  open var largeLogoUrl: String? = null,
  open var display: String? = null,
  open var dealerType: String? = null,
  open var id: Int = 0,
  open var type: String? = null,
  open var showroomUrl: String? = null,
  open var logoUrl: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // With 2 ads the parcel holds 2, ad, ad, then the photo and the scalar fields.
            writeInt(ads.size)
            ads.forEach {
                writeParcelable(it, flags)
            }
            // writeParcelable also accepts a null photo, and readParcelable then returns null for
            // it.
            writeParcelable(forecourtPhoto, flags)
            writeInt(totalAdCount)
            writeString(largeLogoUrl)
            writeString(display)
            writeString(dealerType)
            writeInt(id)
            writeString(type)
            writeString(showroomUrl)
            writeString(logoUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeaturedPromo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FeaturedPromo {
            // The ad count is written first, followed by each ad.
            var remainingItems = parcel.readInt()
            // The list is presized to the count, and the loop reads exactly that many ads before
            // the photo, using this class's loader to resolve the ad class.
            val ads = ArrayList<DoneDealAdvert?>(remainingItems)
            while (remainingItems != 0) {
                ads.add(parcel.readParcelable<DoneDealAdvert>(FeaturedPromo::class.java.classLoader))
                remainingItems--
            }
            return FeaturedPromo(
                ads as List<DoneDealAdvert>,
                parcel.readParcelable<DoneDealPhoto>(FeaturedPromo::class.java.classLoader),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FeaturedPromo?> {
            return arrayOfNulls(size)
        }
    }
}
