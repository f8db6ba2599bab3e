/*
 * Creates a DaftPermissionController from the bound HomeScreenFragment and its context; that
 * context is null until the fragment is attached, so the moment get() runs decides what the
 * controller receives.
 */
package com.tornemex.ie.di.fragment.fragmentmodules

import com.tornemex.ie.core.permissions.DaftPermissionController
import com.tornemex.ie.ui.main.homescreen.HomeScreenFragment

import dagger.internal.InstanceFactory
import dagger.internal.Provider

class HomeScreenFragmentModule_BindPermissionControllerFactory(
    module: HomeScreenFragmentModule,
    private val fragmentInstance: InstanceFactory<HomeScreenFragment>
) : Provider<DaftPermissionController> {

    override fun get(): DaftPermissionController =
        DaftPermissionController(fragmentInstance.get(), fragmentInstance.get().context)
}
