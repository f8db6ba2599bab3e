/*
 * Carries the icon, texts and footer of a suggested-product modal between Android components in a
 * Parcel. Unlike the other models here it is a plain class, so equals and hashCode compare
 * identity, not field values. Fields are written and read in constructor order: six strings, then
 * the footer.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
class SuggestedProductModal(
    var icon: String? = null,
    var titleText: String? = null,
    var boldInfoText: String? = null,
    var infoText: String? = null,
    var acceptText: String? = null,
    var declineText: String? = null,
    var footer: SuggestedProductModalFooter? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(titleText)
        parcel.writeString(boldInfoText)
        parcel.writeString(infoText)
        parcel.writeString(acceptText)
        parcel.writeString(declineText)
        // The footer is written last, so createFromParcel reads it last; moving it ahead of a
        // string would shift every later read onto the wrong field.
        parcel.writeParcelable(footer, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SuggestedProductModal> {
            override fun createFromParcel(parcel: Parcel): SuggestedProductModal {
                return SuggestedProductModal(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(SuggestedProductModal::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<SuggestedProductModal?> {
                return arrayOfNulls(size)
            }
        }
    }
}
