/*
 * Holds the values for a map-screen analytics event, with userId and pageType required. It folds
 * the fixed brand daft into its hash and printed form. Equality is the data-class default over the
 * constructor properties, and the constant brand term does not break the match between equality
 * and hashing.
 */
package com.tornemex.ie.domain.model

/**
 * Here propertyPrice is a String, not the Int that AdEventParams uses.
 */
data class MapEventParams(
    val userId: String,
    val pageType: String,
    val areaName: String?,
    val advertisingType: String?,
    val adId: String?,
    val cityName: String?,
    val countyName: String?,
    val userLoginStatus: Boolean,
    val propertyPrice: String?,
    val priceBracket: String?,
    val beds: String?
) {
    // The brand is always "daft" and is part of the hashed and printed state.
    override fun hashCode(): Int {
        // This uses the same 31-multiplier chain as AdEventParams; pageType is non-null, so it is
        // hashed directly, and nullable fields add 0.
        var result = userId.hashCode()
        result = result * 31 + "daft".hashCode()
        result = result * 31 + pageType.hashCode()
        result = result * 31 + (areaName?.hashCode() ?: 0)
        result = result * 31 + (advertisingType?.hashCode() ?: 0)
        result = result * 31 + (adId?.hashCode() ?: 0)
        result = result * 31 + (cityName?.hashCode() ?: 0)
        result = result * 31 + (countyName?.hashCode() ?: 0)
        result = result * 31 + userLoginStatus.hashCode()
        result = result * 31 + (propertyPrice?.hashCode() ?: 0)
        result = result * 31 + (priceBracket?.hashCode() ?: 0)
        result = result * 31 + (beds?.hashCode() ?: 0)
        return result
    }

    /**
     * The brand is printed right after userId.
     */
    override fun toString(): String =
        "MapEventParams(userId=$userId, distilledBrand=daft, pageType=$pageType, areaName=$areaName, " +
            "advertisingType=$advertisingType, adId=$adId, cityName=$cityName, countyName=$countyName, " +
            "userLoginStatus=$userLoginStatus, propertyPrice=$propertyPrice, priceBracket=$priceBracket, " +
            "beds=$beds)"
}
