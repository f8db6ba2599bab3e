/*
 * Holds the fields every search filter shares and defines filter identity from id, name,
 * searchQueryGroup and filterType alone; displayName, variant and subclass values never affect
 * equality.
 */
package com.tornemex.ie.network.models.search.filters

import com.tornemex.ie.network.models.search.FilterType

abstract class BaseFilter(
    open val id: Int?,
    open val name: String,
    open val displayName: String,
    open val variant: String,
    open val searchQueryGroup: String,
    open val filterType: FilterType
) {

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class check means filters of different subclasses are never equal,
        // even when their shared fields are identical.
        if (other == null || javaClass != other.javaClass) return false
        other as BaseFilter
        if (id != other.id) return false
        if (name != other.name) return false
        if (searchQueryGroup != other.searchQueryGroup) return false
        if (filterType != other.filterType) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id seeds the hash with 1, so a null id and an id of 1 hash alike; equals still
        // tells them apart.
        var result = id ?: 1
        result = 31 * result + name.hashCode()
        result = 31 * result + searchQueryGroup.hashCode()
        result = 31 * result + filterType.hashCode()
        return result
    }

    override fun toString(): String {
        return "BaseFilter(id=$id, name='$name', displayName='$displayName', variant='$variant', searchQueryGroup='$searchQueryGroup', filterType=$filterType)"
    }

}
