/*
 * Holds a title and subtitle pair, both nullable, that Android can pass as a Parcelable by writing
 * the two strings.
 */
package ie.bravaza.dschapi.models.donedeal.bundles

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class OPPADiscountItem(
  var title: String? = null,
  var subtitle: String? = null
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<OPPADiscountItem> {
    override fun createFromParcel(parcel: Parcel): OPPADiscountItem {
      // Reads in the order writeToParcel writes, title then subtitle; changing the order on either
      // side swaps the two fields.
      return OPPADiscountItem(parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<OPPADiscountItem?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, i: Int) {
    parcel.writeString(title)
    parcel.writeString(subtitle)
  }
}
