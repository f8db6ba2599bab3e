/*
 * Keeps four verification flags for a user, parcels them, and turns them into labelled maps for
 * display. equals and hashCode compare all four flags. isCompleteVerified and both maps use only
 * email, phone and bank, with bank shown under the Identity label.
 */
package ie.bravaza.dschapi.models.auth.donedeal

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Verification(
    var email: Boolean = false,
    var phone: Boolean = false,
    var allowedAccess: Boolean = false,
    var bank: Boolean = false
) : Parcelable {
    /**
     * Gives the suffix appended to a label, with its leading space, so Email becomes "Email
     * Verified" or "Email Not Verified".
     */
    private fun Boolean.isVerifiedString() = when (this) {
        true -> VERIFIED
        else -> NOT_VERIFIED
    }

    fun areBankDetailsVerified() =
        bank

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Verification) return false
        return email == other.email && phone == other.phone && allowedAccess == other.allowedAccess &&
            bank == other.bank
    }

    /**
     * Builds a new map on each read; LinkedHashMap keeps the insertion order Email, Phone,
     * Identity.
     */
    val verifiedFields: LinkedHashMap<String, Boolean>
        get() {
            val mapOfVerifiedFields = LinkedHashMap<String, Boolean>()
            mapOfVerifiedFields[EMAIL] = email
            mapOfVerifiedFields[PHONE] = phone
            mapOfVerifiedFields[IDENTITY] = bank
            return mapOfVerifiedFields
        }

    val verifiedFieldsAdDetails: LinkedHashMap<String, Boolean>
        get() {
            val mapOfVerifiedFields = LinkedHashMap<String, Boolean>()
            // For email true and phone false this yields keys "Email Verified" to true and "Phone
            // Not Verified" to false.
            mapOfVerifiedFields[EMAIL + email.isVerifiedString()] = email
            mapOfVerifiedFields[PHONE + phone.isVerifiedString()] = phone
            mapOfVerifiedFields[IDENTITY + bank.isVerifiedString()] = bank
            return mapOfVerifiedFields
        }

    /**
     * Uses the same four flags as equals, combined with multiplier 31, so equal objects hash
     * alike.
     */
    override fun hashCode() = ((email.hashCode() * 31 + phone.hashCode()) * 31 + allowedAccess.hashCode()) * 31 +
        bank.hashCode()

    fun isCompleteVerified(): Boolean {
        return email && phone && bank
    }

    fun isEmailVerified(): Boolean {
        return email
    }

    fun isPhoneVerified(): Boolean {
        return phone
    }

    /**
     * Writes the flags as 1 or 0 in constructor order; createFromParcel reads them back
     * positionally in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(if (email) 1 else 0)
            writeInt(if (phone) 1 else 0)
            writeInt(if (allowedAccess) 1 else 0)
            writeInt(if (bank) 1 else 0)
        }
    }

    override fun describeContents() = 0
    companion object {
        const val VERIFIED = " Verified"
        const val NOT_VERIFIED = " Not Verified"
        const val EMAIL = "Email"
        const val PHONE = "Phone"
        const val IDENTITY = "Identity"
        @JvmField
        val CREATOR: Parcelable.Creator<Verification> = object : Parcelable.Creator<Verification> {
            override fun createFromParcel(parcel: Parcel): Verification {
                return Verification(parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Verification>(size)
        }
    }
}
