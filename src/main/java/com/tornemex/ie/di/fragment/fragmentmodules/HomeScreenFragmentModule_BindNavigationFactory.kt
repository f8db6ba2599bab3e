/*
 * Uses the host activity of the bound HomeScreenFragment as the NavigationCallback; the cast fails
 * if the fragment has no activity yet or its activity does not implement NavigationCallback.
 */
package com.tornemex.ie.di.fragment.fragmentmodules

import com.tornemex.ie.ui.main.homescreen.HomeScreenFragment
import com.tornemex.ie.ui.main.homescreen.interfaces.NavigationCallback

import dagger.internal.InstanceFactory
import dagger.internal.Provider

class HomeScreenFragmentModule_BindNavigationFactory(
    module: HomeScreenFragmentModule,
    private val fragmentInstance: InstanceFactory<HomeScreenFragment>
) : Provider<NavigationCallback> {

    override fun get(): NavigationCallback {
        return fragmentInstance.get().activity as NavigationCallback
    }
}
