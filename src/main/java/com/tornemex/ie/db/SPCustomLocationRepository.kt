/*
 * Gives list, insert and delete access to stored custom locations through the DAO of the shared
 * Room database instance.
 */
package com.tornemex.ie.db

import com.tornemex.ie.api.geocoding.RetrofitGeoApiService
import com.tornemex.ie.core.DaftApp
import com.tornemex.ie.db.interfaces.CustomLocationModelDao
import com.tornemex.ie.model.entities.SPCreateCustomLocationModel
import io.reactivex.rxjava3.internal.operators.single.SingleCreate

class SPCustomLocationRepository(app: DaftApp) {

    /**
     * Comes from SPRoomDatabase.getInstance, so every repository works against the same database
     * object and its cached DAO.
     */
    private val customLocationDao: CustomLocationModelDao = SPRoomDatabase.getInstance(app).customLocationDao()
    /**
     * Must be assigned from outside before use; reading a lateinit property first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var geoApiService: RetrofitGeoApiService

    fun getAllCustomLocations(): ArrayList<SPCreateCustomLocationModel> = customLocationDao.allCustomLocations

    fun insertCustomLocation(customLocation: SPCreateCustomLocationModel): Int = customLocationDao.insert(customLocation).toInt()

    fun deleteCustomLocation(customLocation: SPCreateCustomLocationModel): Int = customLocationDao.delete(customLocation)

    init {
        // The source is built here but never subscribed.
        SingleCreate<CustomLocationModelDao> { emitter ->
            emitter.onSuccess(customLocationDao)
        }
    }

}
