/*
 * Groups two optional AdCountStatItem values, active and lifetime, and parcels them as nested
 * Parcelables. writeParcelable records a null item as null, and createFromParcel reads both items
 * back in the same order, active first.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.utils.Mockable

@Mockable
@JsonClass(generateAdapter = true)
open class AdCountStats(
        var activeAdView: AdCountStatItem? = null,
        var lifetimeAdView: AdCountStatItem? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.activeAdView, flags)
        parcel.writeParcelable(this.lifetimeAdView, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdCountStats> = object : Parcelable.Creator<AdCountStats> {
            // The AdCountStats class loader is handed to readParcelable so it can locate the
            // CREATOR of AdCountStatItem.
            override fun createFromParcel(source: Parcel) =
                    AdCountStats(source.readParcelable<AdCountStatItem>(AdCountStats::class.java.classLoader),
                            source.readParcelable<AdCountStatItem>(AdCountStats::class.java.classLoader))

            override fun newArray(size: Int): Array<AdCountStats?> {
                return arrayOfNulls(size)
            }
        }
    }

}
