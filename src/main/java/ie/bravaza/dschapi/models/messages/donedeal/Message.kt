/*
 * Holds one chat message with its text, alignment, sent and seen dates, an optional photo and an
 * animation flag. Gson or Moshi can fill it from JSON, where the "animate" key maps to isAnimate.
 * It also passes between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, since a parcel carries no field names.
 */
package ie.bravaza.dschapi.models.messages.donedeal

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ie.bravaza.dschapi.models.photos.DoneDealPhoto
import ie.bravaza.dschapi.utils.Mockable

import com.squareup.moshi.Json

@Mockable
class Message(
    var id: Int = 0,
    var messageText: String? = null,
    var visualAlign: String? = null,
    var dateSeenByRecipient: String? = null,
    var sendDate: String? = null,
    var photo: DoneDealPhoto? = null,
    @SerializedName("animate")
    @Json(name = "animate") var isAnimate: Boolean = false
) : Parcelable {

    fun hasPhoto(): Boolean {
        return photo != null
    }

    fun shouldAnimate(): Boolean {
        return isAnimate
    }

    /**
     * Fields are written by position, and createFromParcel reads them back in exactly this order,
     * so any added or reordered field needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.messageText)
        parcel.writeString(this.visualAlign)
        parcel.writeString(this.dateSeenByRecipient)
        parcel.writeString(this.sendDate)
        parcel.writeParcelable(this.photo, flags)
        // The Boolean is stored as 1 or 0, and on reading any nonzero int comes back as true.
        parcel.writeInt(if (this.isAnimate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            return Message(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(Message::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }

}
