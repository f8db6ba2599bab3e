/*
 * Returns the HomeScreenFragment held by the InstanceFactory, so every get() yields that same
 * bound instance rather than a new fragment.
 */
package com.tornemex.ie.di.fragment.fragmentmodules

import com.tornemex.ie.ui.main.homescreen.HomeScreenFragment

import dagger.internal.InstanceFactory
import dagger.internal.Provider

class HomeScreenFragmentModule_BindFragmentFactory(
    module: HomeScreenFragmentModule,
    private val fragmentInstance: InstanceFactory<HomeScreenFragment>
) : Provider<HomeScreenFragment> {

    override fun get(): HomeScreenFragment = fragmentInstance.get()
}
