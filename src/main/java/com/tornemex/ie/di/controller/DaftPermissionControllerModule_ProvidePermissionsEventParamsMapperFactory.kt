/*
 * Creates a fresh PermissionsEventParamsMapper on every get() call, handing it the Context
 * resolved from the injected provider at that moment.
 */
package com.tornemex.ie.di.controller

import android.content.Context

import com.tornemex.ie.domain.mapper.PermissionsEventParamsMapper

import dagger.internal.Provider

class DaftPermissionControllerModule_ProvidePermissionsEventParamsMapperFactory(
    module: DaftPermissionControllerModule,
    private val contextProvider: javax.inject.Provider<Context>
) : Provider<PermissionsEventParamsMapper> {

    override fun get(): PermissionsEventParamsMapper = PermissionsEventParamsMapper(contextProvider.get())
}
