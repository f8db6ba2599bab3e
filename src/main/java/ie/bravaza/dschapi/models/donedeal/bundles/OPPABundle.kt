/*
 * Models a priced bundle with its included, optional and suggested products, selling points, badge
 * and payment URL, read from JSON by Moshi and passable as a Parcelable. formatAllPrices rescales
 * the four price fields in place, and toJson re-encodes the object's current state as a Gson tree.
 */
package ie.bravaza.dschapi.models.donedeal.bundles

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.internal.bind.JsonTreeWriter
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.utils.Mockable
import java.lang.reflect.Type
import java.math.BigDecimal

@Mockable
@JsonClass(generateAdapter = true)
class OPPABundle : Parcelable {
  var badge: Badge? = null
  var display: String? = null
  var displayName: String? = null
  var durationSummary: String? = null
  var id: Int = 0
  var includedProducts: MutableList<PricingUnit>? = null
  var isSelected: Boolean? = null
  var maxPhotoCount: Int = 0
  var name: String? = null
  var optionalProducts: MutableList<PricingUnit>? = null
  var originalPrice: BigDecimal? = null
  var originalSterlingPrice: BigDecimal? = null
  var paymentUrl: String? = null
  var price: BigDecimal? = null
  var sellingPoints: List<SellingPoint>? = null
  var sterlingPrice: BigDecimal? = null
  var suggestedProducts: MutableList<PricingUnit>? = null

  /**
   *  Formats prices to handle cents by moving the decimal point two places left
   */

  private fun formatPrice() {
    this.price = this.price?.movePointLeft(2)
  }

  private fun formatSterlingPrice() {
    this.sterlingPrice = this.sterlingPrice?.movePointLeft(2)
  }

  private fun formatOriginalPrice() {
    this.originalPrice = this.originalPrice?.movePointLeft(2)
  }

  private fun formatOriginalSterlingPrice() {
    this.originalSterlingPrice = this.originalSterlingPrice?.movePointLeft(2)
  }

  /**
   * Each call divides all four prices by 100 again, so calling it twice turns 1999 into 19.99 and
   * then 0.1999; null prices stay null.
   */
  fun formatAllPrices() {
    formatPrice()
    formatSterlingPrice()
    formatOriginalPrice()
    formatOriginalSterlingPrice()
  }

  fun toJson(): JsonElement {
    val gson = Gson()
    // Uses the runtime class, so Gson serialises the fields of this object by reflection,
    // independently of the Moshi adapter.
    val type: Type = this@OPPABundle::class.java
    val writer = JsonTreeWriter()
    gson.toJson(this@OPPABundle, type, writer)
    // Returns the JsonElement tree the writer built rather than a string.
    return writer.get()
  }

  companion object CREATOR : Parcelable.Creator<OPPABundle> {
    override fun createFromParcel(parcel: Parcel): OPPABundle? {
      return if (parcel.readInt() != 0) OPPABundle() else null
    }

    override fun newArray(size: Int): Array<OPPABundle?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * As with Badge, only a marker is written; the creator rebuilds an OPPABundle with default
   * fields.
   */
  override fun writeToParcel(parcel: Parcel, i: Int) {
    parcel.writeInt(1)
  }
}
