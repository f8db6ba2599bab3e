/*
 * Holds remote app settings (version, update URL, CDN, banner counts and banner type, and a
 * phone-verification flag) and passes them between components as a Parcelable. writeToParcel and
 * createFromParcel share one field order, so both must change together.
 */
package ie.bravaza.dschapi.models.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.utils.Mockable
import java.net.URL

@Mockable
open class GetRemoteConfig(
    var version: String? = null,
    var appUpdateUrl: URL? = null,
    var cdn: String? = null,
    var numberOfAdsBeforeBanner: Int = 0,
    var timesToDisplayBanner: Int = 0,
    var standardBannersBeforeMPU: Int = 0,
    var firstBannerType: String? = null,
    var verificationRequiredToViewPhoneNumber: Boolean = false
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GetRemoteConfig> {
        override fun createFromParcel(parcel: Parcel): GetRemoteConfig {
            // Reads fields by position in exactly the order writeToParcel writes them, so
            // reordering either side shifts every later value.
            return GetRemoteConfig(
                parcel.readString(),
                parcel.readSerializable() as URL?,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GetRemoteConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeSerializable(appUpdateUrl)
        parcel.writeString(cdn)
        parcel.writeInt(numberOfAdsBeforeBanner)
        parcel.writeInt(timesToDisplayBanner)
        parcel.writeInt(standardBannersBeforeMPU)
        parcel.writeString(firstBannerType)
        // The boolean is stored as an int, 1 for true and 0 for false, and any non-zero value
        // reads back as true.
        parcel.writeInt(if (verificationRequiredToViewPhoneNumber) 1 else 0)
    }
}
