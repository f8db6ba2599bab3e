/*
 * Holds a car review's text, link, image and video details as nullable strings and carries them
 * between Android components as a Parcel. writeToParcel writes all fourteen fields in constructor
 * order, and the CREATOR companion reads them back by position in that same order, so the two
 * lists must stay aligned. Every field defaults to null, and only id can be reassigned.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class CarReview(
    var id: String? = null,
    val anchor: String? = null,
    val contentTitle: String? = null,
    val subtitle: String? = null,
    val writtenDescription: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
    val author: String? = null,
    val subtext: String? = null,
    val readTime: String? = null,
    val videoUrl: String? = null,
    val videoTitle: String? = null,
    val videoDescription: String? = null,
    val videoThumbnail: String? = null,
) : Parcelable {

    /**
     * Each field goes through writeString, which also records null, so no separate presence flag
     * is needed. Adding or reordering a property needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(anchor)
        parcel.writeString(contentTitle)
        parcel.writeString(subtitle)
        parcel.writeString(writtenDescription)
        parcel.writeString(url)
        parcel.writeString(imageUrl)
        parcel.writeString(author)
        parcel.writeString(subtext)
        parcel.writeString(readTime)
        parcel.writeString(videoUrl)
        parcel.writeString(videoTitle)
        parcel.writeString(videoDescription)
        parcel.writeString(videoThumbnail)
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CarReview> {
        override fun createFromParcel(parcel: Parcel): CarReview {
            // Arguments are matched by position: the nth readString fills the nth constructor
            // parameter. A swapped line would silently put, for example, the author value into
            // imageUrl.
            return CarReview(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CarReview?> {
            return arrayOfNulls(size)
        }
    }
}
