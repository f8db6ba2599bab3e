/*
 * Holds one user's vehicle details and moves them between Android components through a Parcel,
 * with a Moshi adapter generated for JSON. writeToParcel and createFromParcel share one field
 * order, so changing one without the other corrupts every later read.
 */
package ie.bravaza.dschapi.models.auth.donedeal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserVehicle(
    var registrationNumber: String? = null,
    var insuranceRenewal: String? = null,
    var insuranceRenewalList: MutableList<InsuranceRenewal>? = null,
    @SerializedName("notOwnVehicle")
    var doesNotOwnAVehicle: Boolean = false
) : Parcelable {
    /**
     * The companion is named CREATOR so the class gets the static CREATOR field that Parcelable
     * lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<UserVehicle> {
        override fun createFromParcel(parcel: Parcel) = UserVehicle(
            parcel.readString(),
            parcel.readString(),
            when (parcel.readInt()) {
                // Flag 0 means the list was null; an empty list is written as 1 then size 0 and
                // comes back empty, not null.
                0 ->
                    null
                else -> mutableListOf<InsuranceRenewal>().apply {
                    List(parcel.readInt()) { InsuranceRenewal.CREATOR.createFromParcel(parcel)!! }.also { addAll(it) }
                }
            },
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<UserVehicle>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(registrationNumber)
            writeString(insuranceRenewal)
            insuranceRenewalList?.also {
                writeInt(1)
                writeInt(it.size)
                it.forEach { insuranceRenew -> insuranceRenew.writeToParcel(this, 0) }
            } ?: writeInt(0)
            writeInt(if (doesNotOwnAVehicle) 1 else 0)
        }
    }
}
