/*
 * Holds an ad's service-partner block, filled by Gson from JSON (the two image fields come from
 * the iconPoweredBy and iconServicePartner keys) and carried between Android components in a
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the four fields in the same
 * order: the two image strings, the nested link, then the title.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class ServicePartner(
    @SerializedName("iconPoweredBy") var poweredByImage: String? = null,
    @SerializedName("iconServicePartner") var servicePartnerImage: String? = null,
    var link: AdDetailsLink? = null,
    var title: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(poweredByImage)
        parcel.writeString(servicePartnerImage)
        // writeParcelable records the link's class name ahead of its data, or a null marker, so a
        // null link is read back as null.
        parcel.writeParcelable(link, flags)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServicePartner> {
            override fun createFromParcel(parcel: Parcel): ServicePartner {
                return ServicePartner(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(ServicePartner::class.java.classLoader),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ServicePartner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
