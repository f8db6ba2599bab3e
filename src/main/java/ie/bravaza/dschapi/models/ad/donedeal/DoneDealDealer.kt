/*
 * Models a dealer from the ad API: Moshi builds it from JSON, Parcelable lets it travel between
 * Android components, and computed properties and has/is/should checks turn raw fields into
 * display text and flags. Several getters dereference enhancedAddress or enhancedOpeningHours with
 * !!, so callers gate them with hasAddress or hasOpeningHours first. writeToParcel and
 * createFromParcel share one fixed field order, and the two must change together.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ie.bravaza.dschapi.models.photos.DoneDealPhoto
import ie.bravaza.dschapi.utils.Mockable

/**
 * Moshi generates a JSON adapter for this class; the JSON key trustedDealer fills isTrustedDealer,
 * and any absent key keeps the constructor default.
 */
@Mockable
@JsonClass(generateAdapter = true)
class DoneDealDealer(
    var id: Int = 0,
    var otherAdsCount: Int = 0,
    var establishedYear: Int = 0,
    var totalAds: Int = 0,
    var showEnquiryFormTradeIn: Boolean = false,
    var showMiniShowroom: Boolean = false,
    var showDealerCard: Boolean = false,
    var description: String? = null,
    var name: String? = null,
    var websiteURL: String? = null,
    var type: String? = null,
    var franchiseType: String? = null,
    var longitude: Float = 0.0f,
    var latitude: Float = 0.0f,
    var enhancedOpeningHours: EnhancedOpeningHours? = null,
    var enhancedAddress: EnhancedAddress? = null,
    var encryptedPhone: String? = null,
    var logo: DoneDealPhoto? = null,
    var forecourtPhoto: DoneDealPhoto? = null,
    var isPremium: Boolean = false,
    @Json(name = "trustedDealer")
    var isTrustedDealer: Boolean = false,
) : Parcelable {

    /**
     * Joins locality and region with a comma, skipping empty parts: Town and County give "Town,
     * County", only County gives "County", and neither gives an empty string. Throws if
     * enhancedAddress is null.
     */
    val address: String?
        get() {
            var address = if (!enhancedAddress!!.addressLocality.isNullOrEmpty()) enhancedAddress!!.addressLocality else ""
            if (!enhancedAddress!!.addressRegion.isNullOrEmpty()) {
                if (!address.isNullOrEmpty()) {
                    address = "$address, "
                }
                address = "$address${enhancedAddress!!.addressRegion}"
            }
            return address
        }

    /**
     * Widens the stored floats to doubles; an unset dealer yields 0,0, which hasCoordinates treats
     * as missing.
     */
    val coordinates: LatLng
        get() = LatLng(latitude.toDouble(), longitude.toDouble())

    /**
     * Starts from the street and appends the locality and region when they are non-empty, so 1
     * Main St, Town and County become "1 Main St, Town, County". Needs a non-null enhancedAddress.
     */
    val fullAddress: String?
        get() {
            var address = enhancedAddress!!.streetAddress
            if (!enhancedAddress!!.addressLocality.isNullOrEmpty()) {
                address = "$address, ${enhancedAddress!!.addressLocality}"
            }
            if (enhancedAddress!!.addressRegion.isNullOrEmpty().not()) {
                address = "$address, ${enhancedAddress!!.addressRegion}"
            }
            return address
        }

    val premiumTag: String
        get() = "Premium Tag"

    /**
     * Null when there is no logo, otherwise the logo's small variant.
     */
    val smallLogo: String?
        get() = if (hasLogo()) logo?.small else null

    /**
     * Scans the days in order and stops at the first one flagged as today. An appointment-only day
     * returns its appointmentOnlyText, and any other day returns open and close joined by " - ",
     * e.g. "09:00 - 18:00". Returns null when there are no opening hours or no day is marked
     * today; days itself must be non-null.
     */
    val todaysOpeningTime: String?
        get() {
            if (!hasOpeningHours()) {
                return null
            }
            var todaysOpeningTime: String? = null
            for (hours: DailyOpeningHours in enhancedOpeningHours!!.days!!) {
                if (hours.isToday && hours.appointmentOnly) {
                    todaysOpeningTime = hours.appointmentOnlyText
                    break
                }
                if (hours.isToday) {
                    todaysOpeningTime = "${hours.openTime} - ${hours.closeTime}"
                    break
                }
            }
            return todaysOpeningTime
        }

    /**
     * A locality or region alone does not count; a non-empty street address is required.
     */
    fun hasAddress(): Boolean {
        return !(enhancedAddress == null || enhancedAddress!!.streetAddress.isNullOrEmpty())
    }

    /**
     * Exactly 0,0 counts as no location; either coordinate being non-zero is enough.
     */
    fun hasCoordinates(): Boolean {
        return latitude != 0.0f || longitude != 0.0f
    }

    fun hasEncryptedPhoneNumber(): Boolean {
        return !encryptedPhone.isNullOrEmpty()
    }

    fun hasEstablishedYear(): Boolean {
        return establishedYear != 0
    }

    /**
     * True only when all three WebP sizes are non-empty.
     */
    fun hasForecourtPhotos(): Boolean {
        return forecourtPhoto != null &&
            !forecourtPhoto!!.smallWebp.isNullOrEmpty() &&
            !forecourtPhoto!!.mediumWebp.isNullOrEmpty() &&
            !forecourtPhoto!!.largeWebp.isNullOrEmpty()
    }

    fun hasLogo(): Boolean {
        return logo != null
    }

    fun hasName(): Boolean {
        return !name.isNullOrEmpty()
    }

    fun hasOpeningHours(): Boolean {
        return enhancedOpeningHours != null
    }

    /**
     * Based on totalAds, not otherAdsCount.
     */
    fun hasOtherAds(): Boolean {
        return totalAds > 0
    }

    fun hasWebsite(): Boolean {
        return !websiteURL.isNullOrEmpty()
    }

    /**
     * Like isOpenNow, this needs a non-null enhancedOpeningHours, so check hasOpeningHours first.
     */
    fun isByAppointmentOnly(): Boolean {
        return enhancedOpeningHours!!.isByAppointmentOnly
    }

    fun isOpenNow(): Boolean {
        return enhancedOpeningHours!!.isOpenNow
    }

    /**
     * Case-sensitive exact match on type.
     */
    fun isSimi(): Boolean {
        return "SIMI" == type
    }

    fun shouldShowDealerCard(): Boolean {
        return showDealerCard
    }

    fun shouldShowEnquiryFormTradeIn(): Boolean {
        return showEnquiryFormTradeIn
    }

    fun shouldShowMiniShowroom(): Boolean {
        return showMiniShowroom
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as 1 or 0 ints, and the write order must mirror the argument order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(otherAdsCount)
        parcel.writeInt(establishedYear)
        parcel.writeInt(totalAds)
        parcel.writeInt(if (showEnquiryFormTradeIn) 1 else 0)
        parcel.writeInt(if (showMiniShowroom) 1 else 0)
        parcel.writeInt(if (showDealerCard) 1 else 0)
        parcel.writeString(description)
        parcel.writeString(name)
        parcel.writeString(websiteURL)
        parcel.writeString(type)
        parcel.writeString(franchiseType)
        parcel.writeFloat(longitude)
        parcel.writeFloat(latitude)
        parcel.writeParcelable(enhancedOpeningHours, flags)
        parcel.writeParcelable(enhancedAddress, flags)
        parcel.writeString(encryptedPhone)
        parcel.writeParcelable(logo, flags)
        parcel.writeParcelable(forecourtPhoto, flags)
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeInt(if (isTrustedDealer) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DoneDealDealer> {
        override fun createFromParcel(parcel: Parcel): DoneDealDealer {
            // Reads back in write order, turning ints back into Booleans with != 0; the untyped
            // readParcelable calls take their types from the constructor parameters.
            return DoneDealDealer(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readParcelable(DoneDealDealer::class.java.classLoader),
                parcel.readParcelable(DoneDealDealer::class.java.classLoader),
                parcel.readString(),
                parcel.readParcelable(DoneDealDealer::class.java.classLoader),
                parcel.readParcelable(DoneDealDealer::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DoneDealDealer?> {
            return arrayOfNulls(size)
        }
    }
}
