/*
 * Declares storage access for the custom locations a user saved: reading them all as one list,
 * inserting one, and deleting one.
 */
package com.tornemex.ie.db.interfaces

import com.tornemex.ie.model.entities.SPCreateCustomLocationModel

/**
 * The custom locations the user saved (create_custom_location_model_table).
 */
interface CustomLocationModelDao {
    val allCustomLocations: ArrayList<SPCreateCustomLocationModel>

    fun insert(customLocation: SPCreateCustomLocationModel): Long

    fun delete(customLocation: SPCreateCustomLocationModel): Int
}
