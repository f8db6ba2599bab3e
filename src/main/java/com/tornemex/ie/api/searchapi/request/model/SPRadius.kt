/*
 * Pairs each search radius option with its stringValue text.
 */
package com.tornemex.ie.api.searchapi.request.model

enum class SPRadius(val stringValue: String) {
    ZERO("This location only"),
    ONE_KM("_1000"),
    THREE_KM("_3000"),
    FIVE_KM("_5000"),
    TEN_KM("_10000"),
    TWENTY_KM("_20000")
}
