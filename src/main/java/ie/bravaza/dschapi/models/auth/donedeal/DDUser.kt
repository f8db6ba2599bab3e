/*
 * Mutable user account model that Moshi fills from JSON, with helpers that read its verification
 * state and update profile fields in place. Every verification check goes through the nullable
 * verification field, so a user without one reports nothing as verified. Equality and hashing
 * compare the same eleven profile fields and leave out id, the three boolean flags, myVehicle and
 * stripeInfo.
 */
package ie.bravaza.dschapi.models.auth.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.utils.Mockable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Mockable
@JsonClass(generateAdapter = true)
open class DDUser() : Parcelable {
    /**
     * Read from and written to the JSON key "userId"; likewise the two flags below use
     * "newsletter" and "trader".
     */
    @Json(name = "userId")
    var id: String? = null

    var name: String? = null

    var email: String? = null

    var telephone: String? = null

    @Json(name = "newsletter")
    var isNewsletter = false

    @Json(name = "trader")
    var isTrader = false

    var isVerifiableNumber = false

    var myVehicle: UserVehicle? = null

    var passwordUpdateDate: String? = null

    var stripeInfo: StripeInfo? = null

    var county: String? = null

    var town: String? = null

    var tradername: String? = null

    var traderaddress: String? = null

    var tradervatnumber: String? = null

    var verification: Verification? = null

    var consent: UsageTerms = UsageTerms()

    companion object {
        const val ID = "userIdPref"
        const val NAME = "publisherNamePref"
        const val USAGE_TERMS = "consent"

        @JvmField
        val CREATOR = object : Parcelable.Creator<DDUser> {
            // Returns null when the int read is 0. Any other value gives a DDUser from the no-arg
            // constructor. This pairs with writeToParcel, which writes only the int 1.
            override fun createFromParcel(parcel: Parcel): DDUser? =
                    if (parcel.readInt() != 0) DDUser() else null

            override fun newArray(size: Int): Array<DDUser?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(name: String, email: String) : this() {
        this.name = name
        this.email = email
    }

    fun hasVerifiableNumber(): Boolean = isVerifiableNumber

    /**
     * True only when both id and email are null; other fields are ignored.
     */
    fun isABlankUser() = id == null && email == null

    fun isEmailVerified(): Boolean = verification?.isEmailVerified() == true

    fun isPhoneVerified(): Boolean = verification?.isPhoneVerified() == true

    fun isUserVerified(): Boolean {
        return isEmailVerified() && isPhoneVerified()
    }

    /**
     * True if verification grants allowedAccess or the email is verified. Phone verification is
     * not needed here, and a null verification gives false.
     */
    fun isUserVerifiedForAccessToPlaceAdAndMessageCentre(): Boolean {
        return verification?.allowedAccess == true || isEmailVerified()
    }

    fun setIsVerifiableNumber(b: Boolean) {
        this.isVerifiableNumber = b
    }

    /**
     * Overwrites all five fields, nulls included; tradernumber is stored in tradervatnumber.
     */
    fun updateUserProfileInput(
            name: String?,
            telephone: String?,
            tradername: String?,
            traderaddress: String?,
            tradernumber: String?
    ) {
        this.name = name
        this.telephone = telephone
        this.tradername = tradername
        this.traderaddress = traderaddress
        this.tradervatnumber = tradernumber
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }

    override fun equals(o: Any?): Boolean {
        return if (o != null && o is DDUser) {
            name == o.name
                    && email == o.email
                    && telephone == o.telephone
                    && passwordUpdateDate == o.passwordUpdateDate
                    && county == o.county
                    && tradername == o.tradername
                    && traderaddress == o.traderaddress
                    && tradervatnumber == o.tradervatnumber
                    && town == o.town
                    && verification == o.verification
                    && consent == o.consent

        } else false
    }

    /**
     * Hashes the same fields that equals compares, so equal users share a hash code.
     */
    override fun hashCode(): Int {
        return listOf(
                name, email, telephone, passwordUpdateDate, county, tradername,
                traderaddress, tradervatnumber, town, verification, consent
        ).hashCode()
    }
}
