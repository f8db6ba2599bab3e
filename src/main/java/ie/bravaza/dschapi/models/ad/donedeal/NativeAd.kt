/*
 * Wraps a single optional NativeAdParameters as a DoneDealAdvert subtype that can travel in a
 * Parcel. Its parcel form is only the nested parameters, written with writeParcelable. The Creator
 * reads them back with this class's loader, and a null parameters object is written and restored
 * as null.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
class NativeAd(var nativeAdParameters: NativeAdParameters? = null) : DoneDealAdvert(), Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeParcelable(nativeAdParameters, flags)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    class Creator : Parcelable.Creator<NativeAd>
    {
        override fun createFromParcel(parcel: Parcel): NativeAd
        {
            return NativeAd(parcel.readParcelable<NativeAdParameters>(NativeAd::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<NativeAd?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object
    {
        @JvmField val CREATOR: Parcelable.Creator<NativeAd> = Creator()
    }
}
