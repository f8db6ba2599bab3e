/*
 * Exposes the placeAdApi property of the provided Api as its own binding, resolving Api on each
 * get() and failing fast through Dagger's not-null check.
 */
package com.tornemex.ie.di.app

import com.tornemex.ie.network.Api
import com.tornemex.ie.network.api.PlaceAdApi

import dagger.internal.Preconditions
import dagger.internal.Provider

class AppModule_ProvidePlaceAdApiFactory(
    module: AppModule,
    private val apiProvider: javax.inject.Provider<Api>
) : Provider<PlaceAdApi> {

    override fun get(): PlaceAdApi {
        val placeAdApi = apiProvider.get().placeAdApi
        Preconditions.checkNotNullFromProvides(placeAdApi)
        return placeAdApi
    }
}
