/*
 * Holds one search filter's form settings, its DHSearchFilterValue choices with the chosen one,
 * and an optional dependant filter of the same type; DHSearchFilterJsonAdapter starts from these
 * defaults when reading JSON.
 */
package ie.bravaza.dschapi.models.search.dealerhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DHSearchFilter {
    var dependantSearchFilter: DHSearchFilter? = null
    var displayName: String? = null
    var filterType: DHFilterType? = null
    var id: Int = 0
    var infoTip: String? = null
    var maxLength: Int = 0
    var minimizeByDefault: Boolean = false
    var name: String? = null
    /**
     * optional is the only Boolean here defaulting to true, so JSON without the "optional" key
     * yields an optional filter.
     */
    var optional: Boolean = true
    var placeHolder: String? = null
    var selectedFilterValue: DHSearchFilterValue? = null
    var toolTip: String? = null
    var validationError: String? = null
    var validationRegEx: String? = null
    var values: List<DHSearchFilterValue>? = null

    /** Index of [selectedFilterValue] within [values], or -1 if either is missing or it is not listed. */
    fun posOfSelectedValue(): Int {
        if (values == null || selectedFilterValue == null) return -1
        // Matching uses DHSearchFilterValue's data-class equality, so a separate instance with
        // equal id, valueType, value and displayName counts as listed; with values [A, B] and a
        // copy of B selected, the result is 1.
        if (values!!.contains(selectedFilterValue)) {
            return values!!.indexOf(selectedFilterValue)
        }
        return -1
    }
}
