/*
 * Describes how an ad's video is served: a provider name, a streaming URL and nested
 * provider-specific URLs. The nested VideoCustomProperties sits between the two strings in both
 * writeToParcel and createFromParcel, so its position must stay matched on both sides.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class VideoConfig(
    var videoProvider: String? = null,
    var customProperties: VideoCustomProperties? = null,
    var streamingUrl: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoProvider)
        // A null customProperties is written as a null marker and read back as null.
        parcel.writeParcelable(customProperties, flags)
        parcel.writeString(streamingUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoConfig> {
            override fun createFromParcel(parcel: Parcel): VideoConfig {
                return VideoConfig(
                    parcel.readString(),
                    parcel.readParcelable(VideoConfig::class.java.classLoader),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VideoConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
