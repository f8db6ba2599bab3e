/*
 * Orders custom locations by id from highest to lowest, by passing the two ids to compareValues in
 * swapped order.
 */
package com.tornemex.ie.db

import com.tornemex.ie.model.entities.SPCreateCustomLocationModel

class DescendingCustomLocationIdComparator<T> : Comparator<SPCreateCustomLocationModel> {
    override fun compare(o1: SPCreateCustomLocationModel, o2: SPCreateCustomLocationModel): Int {
        return compareValues(o2.id, o1.id)
    }
}
