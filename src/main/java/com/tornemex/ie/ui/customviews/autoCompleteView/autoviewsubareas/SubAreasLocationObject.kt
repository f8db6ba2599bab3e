/*
 * Holds one row of the sub-area list: its view type, the area it shows, which may be null, and a
 * label used for the all-areas row.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas

import com.tornemex.ie.network.models.search.Area

class SubAreasLocationObject(
    val viewType: Int,
    val area: Area?,
    val allSubName: String?
) {

    /**
     * This is always -1, so it never tells two rows apart in equals or hashCode.
     */
    val parentLocationId: Int? = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubAreasLocationObject) return false

        return (allSubName == other.allSubName) && (area == other.area)
                && (viewType == other.viewType) && (parentLocationId == other.parentLocationId)
    }

    override fun hashCode(): Int {
        // In Kotlin, hashCode on a null value is 0, so rows without a label or area still hash;
        // the hash uses the same four fields that equals compares.
        var result: Int = allSubName.hashCode()
        result = 31 * result + area.hashCode()
        result = 31 * result + viewType
        result = 31 * result + parentLocationId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubAreasLocationObject(allSubName=" + allSubName + ", area=" + area + ", viewType=" + viewType + ", parentLocationId=" + parentLocationId + ")"
    }
}
