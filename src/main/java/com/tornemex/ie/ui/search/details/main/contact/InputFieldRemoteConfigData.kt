/*
 * Phone field flags for each category, read by Gson; a missing key stays false.
 */
package com.tornemex.ie.ui.search.details.main.contact

import com.google.gson.annotations.SerializedName

data class InputFieldRemoteConfigData(
    @SerializedName("is_field_optional")
    val isFieldOptional: Boolean = false,
    @SerializedName("show_optional_label")
    val showOptionalLabel: Boolean = false
)
