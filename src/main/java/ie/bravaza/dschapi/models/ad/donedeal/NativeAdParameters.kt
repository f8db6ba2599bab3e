/*
 * Collects the strings for an advert: two button URLs and labels, title, subtitle, background,
 * subheader, external URL and logo. writeToParcel emits all ten strings in a fixed sequence, and
 * the Creator reads them back in that sequence. Because the Creator uses named arguments, the
 * constructor's parameter order does not matter. The sequence of reads must still mirror the
 * sequence of writes.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
class NativeAdParameters(
    var button1Url: String? = null,
    var button2Url: String? = null,
    var title: String? = null,
    var button1Text: String? = null,
    var button2Text: String? = null,
    var background: String? = null,
    var subtitle: String? = null,
    var searchListingSubheader: String? = null,
    var externalUrl: String? = null,
    var logo: String? = null
) : Parcelable {

    /**
     * Null and "" both give false; only a non-empty externalUrl gives true.
     */
    val isNativeWebView: Boolean get() = externalUrl?.isNotEmpty() == true

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(button1Url)
        parcel.writeString(button2Url)
        parcel.writeString(title)
        parcel.writeString(button1Text)
        parcel.writeString(button2Text)
        parcel.writeString(background)
        parcel.writeString(subtitle)
        parcel.writeString(searchListingSubheader)
        parcel.writeString(externalUrl)
        parcel.writeString(logo)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NativeAdParameters> {
        override fun createFromParcel(parcel: Parcel): NativeAdParameters {
            // Each readString takes the next string in the parcel, so the name beside it only says
            // where the value lands, not which value it gets.
            return NativeAdParameters(
                button1Url = parcel.readString(),
                button2Url = parcel.readString(),
                title = parcel.readString(),
                button1Text = parcel.readString(),
                button2Text = parcel.readString(),
                background = parcel.readString(),
                subtitle = parcel.readString(),
                searchListingSubheader = parcel.readString(),
                externalUrl = parcel.readString(),
                logo = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NativeAdParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeAdParameters> = Creator()
    }
}
