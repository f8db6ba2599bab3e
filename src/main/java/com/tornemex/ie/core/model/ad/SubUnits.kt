/*
 * Wraps a mutable list of sub-units; each item has an Int id, and all its other fields are
 * nullable.
 */
package com.tornemex.ie.core.model.ad

data class SubUnits(val subUnits: ArrayList<SubUnitItem>) {
    data class SubUnitItem(
        val id: Int, val shortcode: String?,
        val image: String?,
        val price: String?,
        val bed: String?,
        val bath: String?,
        val description: String?,
    )
}
