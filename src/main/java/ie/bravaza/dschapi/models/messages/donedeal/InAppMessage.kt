/*
 * Bundles an in-app message and moves it through an Android Parcel: its text, call-to-action, id,
 * a SellingPoint and a list of InAppMessageAd items. writeToParcel puts a count before the ads.
 * The Parcel constructor reads that count, rebuilds that many ads through InAppMessageAd.CREATOR,
 * and then reads the other fields in the same order.
 */
package ie.bravaza.dschapi.models.messages.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.models.donedeal.bundles.SellingPoint

data class InAppMessage (
    val ads: List<InAppMessageAd>,
    val ctaText: String,
    val ctaUrl: String,
    val id: Int,
    val message: String,
    val notificationName: String,
    val sellingPoint: SellingPoint,
    val title: String,
    val type: String
) : Parcelable {
    
    /**
     * Every string and the SellingPoint are asserted with !!, so a parcel holding null in any of
     * them throws instead of building a message.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { i ->
            (0 until i).toList().map { InAppMessageAd.CREATOR.createFromParcel(parcel) }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(InAppMessage::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(ads.size)
            // Each ad is written inline instead of through writeParcelable, so no class name comes
            // before it. This is why the reader calls CREATOR directly.
            ads.forEach { ad -> ad.writeToParcel(this, 0) }
            writeString(ctaText)
            writeString(ctaUrl)
            writeInt(id)
            writeString(message)
            writeString(notificationName)
            writeParcelable(sellingPoint, flags)
            writeString(title)
            writeString(type)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<InAppMessage> = object : Parcelable.Creator<InAppMessage> {
            override fun createFromParcel(parcel: Parcel): InAppMessage = InAppMessage(parcel)
            override fun newArray(size: Int): Array<InAppMessage?> = arrayOfNulls(size)
        }
    }
}
