/*
 * Holds the ad-related values for an analytics event. It overrides hashing and printing so that a
 * fixed brand value of daft is folded into both. Equality stays the data-class default over the
 * constructor properties, and the constant brand term adds the same amount for every instance, so
 * equal objects still hash equally. The toAnalyticsMap extension turns an instance into a
 * string-keyed map with the same brand entry.
 */
package com.tornemex.ie.domain.model

data class AdEventParams(
    val userId: String,
    val pageType: String?,
    val sellerType: String?,
    val agentId: String?,
    val areaName: String?,
    val advertisingType: String?,
    val adId: String?,
    val section: String?,
    val cityName: String?,
    val countyName: String?,
    val userLoginStatus: Boolean,
    val propertyPrice: Int?,
    val isOver1m: Boolean?,
    val priceBracket: String?,
    val beds: String?
) {
    // The brand is always "daft" and is part of the hashed and printed state.
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, with 0 for
        // a null field; Int arithmetic wraps silently on overflow.
        var result = userId.hashCode()
        result = result * 31 + "daft".hashCode()
        result = result * 31 + (pageType?.hashCode() ?: 0)
        result = result * 31 + (sellerType?.hashCode() ?: 0)
        result = result * 31 + (agentId?.hashCode() ?: 0)
        result = result * 31 + (areaName?.hashCode() ?: 0)
        result = result * 31 + (advertisingType?.hashCode() ?: 0)
        result = result * 31 + (adId?.hashCode() ?: 0)
        result = result * 31 + (section?.hashCode() ?: 0)
        result = result * 31 + (cityName?.hashCode() ?: 0)
        result = result * 31 + (countyName?.hashCode() ?: 0)
        // Boolean hashes to 1231 for true and 1237 for false, so the login status always changes
        // the result.
        result = result * 31 + userLoginStatus.hashCode()
        result = result * 31 + (propertyPrice?.hashCode() ?: 0)
        result = result * 31 + (isOver1m?.hashCode() ?: 0)
        result = result * 31 + (priceBracket?.hashCode() ?: 0)
        result = result * 31 + (beds?.hashCode() ?: 0)
        return result
    }

    /**
     * Fields appear in constructor order, with the fixed brand inserted right after userId.
     */
    override fun toString(): String =
        "AdEventParams(userId=$userId, distilledBrand=daft, pageType=$pageType, sellerType=$sellerType, " +
            "agentId=$agentId, areaName=$areaName, advertisingType=$advertisingType, adId=$adId, " +
            "section=$section, cityName=$cityName, countyName=$countyName, userLoginStatus=$userLoginStatus, " +
            "propertyPrice=$propertyPrice, isOver1m=$isOver1m, priceBracket=$priceBracket, beds=$beds)"
}
