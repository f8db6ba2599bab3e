/*
 * Groups the DASH, HLS and thumbnail URLs of a video, mapped by Gson from snake_case JSON keys and
 * passed through a Parcel as three strings. VideoConfig embeds it through writeParcelable, which
 * calls writeToParcel here and later uses this CREATOR to rebuild it.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class VideoCustomProperties(
    @SerializedName("dash_url") var dashUrl: String? = null,
    @SerializedName("hls_url") var hlsUrl: String? = null,
    @SerializedName("thumbnail_url") var thumbnailUrl: String? = null
) : Parcelable {

    /**
     * This order must match the three readString calls in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dashUrl)
        parcel.writeString(hlsUrl)
        parcel.writeString(thumbnailUrl)
    }

    /**
     * Zero tells Android the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoCustomProperties> {
            override fun createFromParcel(parcel: Parcel): VideoCustomProperties {
                return VideoCustomProperties(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VideoCustomProperties?> {
                return arrayOfNulls(size)
            }
        }
    }
}
