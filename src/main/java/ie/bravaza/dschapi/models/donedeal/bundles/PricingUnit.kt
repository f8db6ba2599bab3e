/*
 * Holds one priced unit with mutable properties. formatPrices rescales the prices in place, and
 * the parcel form records only that a unit existed. Each call to formatPrices divides again, so a
 * price of 1500 becomes 15.0 after one call and 0.15 after two. A unit rebuilt from a parcel comes
 * back with every property at its default.
 */
package ie.bravaza.dschapi.models.donedeal.bundles

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import ie.bravaza.dschapi.models.vehicles.InstantOfferResponse
import ie.bravaza.dschapi.utils.Mockable

@Mockable
@JsonClass(generateAdapter = true)
class PricingUnit : Parcelable {
    var days: Int = 0
    var details: String? = null
    var display: String? = null
    var icon: Int = 0
    var id: Int = 0
    var instantOfferResponse: InstantOfferResponse? = null
    var isInstantOffer: Boolean = false
    var modal: PricingUnitModal? = null
    var name: String? = null
    var price: Double = 0.0
    var quantity: Int = 0
    var sterlingPrice: Double = 0.0

    private fun formatPrice() {
        // Prices are divided by 100, except for the unit with id 5005
        val isInsurance = id == 5005
        if (!isInsurance) {
            price /= 100
        }
    }

    private fun formatSterlingPrice() {
        // sterlingPrice has no id exception and is divided for every unit, including id 5005.
        sterlingPrice /= 100
    }

    fun formatPrices() {
        formatPrice()
        formatSterlingPrice()
    }

    companion object CREATOR : Parcelable.Creator<PricingUnit> {
        override fun createFromParcel(parcel: Parcel): PricingUnit? {
          // A zero marker gives null rather than an empty unit, and nothing else is read after it.
          return if (parcel.readInt() != 0) PricingUnit() else null
        }

        override fun newArray(size: Int): Array<PricingUnit?> {
          return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a presence marker is written; the fields are not parcelled
        parcel.writeInt(1)
    }
}
