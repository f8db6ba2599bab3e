/*
 * Groups terms acceptance, a nested MarketingPermission and a recommendations opt-in.
 * UsageTermsJsonAdapter serializes it to JSON, and it travels between components as a Parcelable.
 * The nested object is written between the two boolean ints, so createFromParcel must read in the
 * same order.
 */
package ie.bravaza.dschapi.models.auth.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

import com.squareup.moshi.JsonClass

@Mockable
@JsonClass(generateAdapter = true)
data class UsageTerms(
    var acceptedTermsOfUse: Boolean = false,
    var marketingPermission: MarketingPermission = MarketingPermission(),
    var recommendationsOptIn: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (acceptedTermsOfUse) 1 else 0)
        // writeParcelable stores the nested object's class name ahead of its fields, which is why
        // reading it back needs a class loader.
        parcel.writeParcelable(marketingPermission, flags)
        parcel.writeInt(if (recommendationsOptIn) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UsageTerms> {
        override fun createFromParcel(parcel: Parcel): UsageTerms {
            return UsageTerms(
                parcel.readInt() != 0,
                parcel.readParcelable<MarketingPermission>(UsageTerms::class.java.classLoader)!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UsageTerms?> {
            return arrayOfNulls(size)
        }
    }
}
