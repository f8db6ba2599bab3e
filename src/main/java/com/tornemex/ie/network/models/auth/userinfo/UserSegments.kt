/*
 * A fixed set of user segment codes, each storing its own name as segment. With generateAdapter
 * set to false, Moshi's built-in enum adapter matches JSON strings by constant name, so an
 * unlisted code fails parsing.
 */
package com.tornemex.ie.network.models.auth.userinfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UserSegments(val segment: String) {
    MORTGAGE_BB("MORTGAGE_BB"),
    MORTGAGE_MOVER("MORTGAGE_MOVER"),
    MORTGAGE_SAVING("MORTGAGE_SAVING"),
    MORTGAGE_V1_QUALIFY("MORTGAGE_V1_QUALIFY"),
    MORTGAGE_DO_NOT_QUALIFY("MORTGAGE_DO_NOT_QUALIFY"),
    MORTGAGE_V2_QUALIFY_ABLE_AND_SOON_NO_LEAD("MORTGAGE_V2_QUALIFY_ABLE_AND_SOON_NO_LEAD"),
    ENQUIRY_SALES_UNKNOWN_FUNDING_AND_SAVED_ENQUIRY("ENQUIRY_SALES_UNKNOWN_FUNDING_AND_SAVED_ENQUIRY"),
    MORTGAGE_V2_QUALIFY_ABLE_AND_LATER_NO_LEAD("MORTGAGE_V2_QUALIFY_ABLE_AND_LATER_NO_LEAD");
}
