/*
 * Converts an AdEventParams into a map with snake_case keys for analytics, adding a fixed brand
 * entry.
 */
@file:JvmName("AdEventParamsKt")

package com.tornemex.ie.domain.model

/**
 * Null properties stay as null values rather than being dropped, so every key is always present;
 * isOver1m keeps its camel-case name.
 */
fun AdEventParams.toAnalyticsMap(): Map<String, Any?> = mapOf(
    "user_id" to this.userId,
    "distilled_brand" to "daft",
    "page_type" to this.pageType,
    "seller_type" to this.sellerType,
    "agent_id" to this.agentId,
    "area_name" to this.areaName,
    "advertising_type" to this.advertisingType,
    "ad_id" to this.adId,
    "section" to this.section,
    "city_name" to this.cityName,
    "county_name" to this.countyName,
    "user_login_status" to this.userLoginStatus,
    "property_price" to this.propertyPrice,
    "isOver1m" to this.isOver1m,
    "price_bracket" to this.priceBracket,
    "beds" to this.beds
)
