/*
 * Wraps a single uploaded-video URL so it can pass between Android components in a Parcel; a null
 * url is read back as null.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class VideoUpload(
    var url: String? = null
) : Parcelable  {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoUpload> {
            override fun createFromParcel(parcel: Parcel): VideoUpload {
                return VideoUpload(parcel.readString())
            }

            // Builds the typed array Android needs when it unparcels a list of these; each slot
            // starts null.
            override fun newArray(size: Int): Array<VideoUpload?> {
                return arrayOfNulls(size)
            }
        }
    }
}
