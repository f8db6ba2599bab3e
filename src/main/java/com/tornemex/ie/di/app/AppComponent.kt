/*
 * Declares injection entry points for the app object, the permission controller and the property
 * details map fragment. It also declares a Builder that takes the application and then builds the
 * component.
 */
package com.tornemex.ie.di.app

import com.tornemex.ie.core.DaftApp
import com.tornemex.ie.core.permissions.DaftPermissionController
import com.tornemex.ie.ui.search.details.main.PropertyDetailsMapFragment

interface AppComponent {
    fun inject(app: DaftApp?)
    fun inject(daftPermissionController: DaftPermissionController?)
    fun inject(fragment: PropertyDetailsMapFragment?)

    interface Builder {
        fun application(application: DaftApp?): Builder?
        fun build(): AppComponent?
    }
}
