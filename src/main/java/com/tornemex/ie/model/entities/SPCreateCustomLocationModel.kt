package com.tornemex.ie.model.entities

import com.squareup.moshi.JsonClass

/** A custom location the user named on the map; a row of create_custom_location_model_table. */
@JsonClass(generateAdapter = true)
data class SPCreateCustomLocationModel(
    val id: Long,
    val name: String,
    val streetName: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val county: String? = null,
    val city: String? = null,
    val area: String? = null,
    val postcode: String? = null
) {
    companion object {
        fun copy(model: SPCreateCustomLocationModel?): SPCreateCustomLocationModel? = model?.copy()
    }
}
