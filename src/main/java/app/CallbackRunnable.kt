/*
 * Holds a selector and two untyped values fixed at construction, and casts them on run() according
 * to that selector. Value 24 passes the saved-content fragment's view and a new visibility
 * callback to notifyIfVisible. Every other value writes each entry of a Bundle into the default
 * shared preferences. The casts are unchecked, so a caller or argument of the wrong type throws
 * ClassCastException when the task runs, not when it is built.
 */
package app

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentVisibilityCallback
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentFragment
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentPresenterImpl
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentViewPagerAdapter

/**
 * Runs one of several deferred callbacks, selected by [callerType].
 */
class CallbackRunnable : Runnable {

    /**
     * Any value other than 24 takes the preferences branch, which expects a Context? caller and a
     * Bundle argument.
     */
    val callerType: Int
    val caller: Any?
    val argument: Any?

    constructor(callerType: Int, caller: Any?, argument: Any?) {
        this.callerType = callerType
        this.caller = caller
        this.argument = argument
    }

    /**
     * The deprecation warnings come from PreferenceManager and Bundle.get.
     */
    @Suppress("DEPRECATION")
    override fun run() {
        when (callerType) {
            24 -> {
                val presenter = caller as SavedContentPresenterImpl
                // The presenter's view must be a SavedContentFragment, and the callback wraps this
                // presenter together with the adapter passed as argument.
                SavedContentPresenterImpl.notifyIfVisible(
                    (presenter.view as SavedContentFragment).view,
                    SavedContentVisibilityCallback(
                        presenter,
                        argument as SavedContentViewPagerAdapter
                    ))
            }
            else -> {
                // A null caller makes this branch do nothing, and the argument is then never cast.
                val context = caller as Context?
                if (context != null) {
                    // All keys go through this one editor and are written together by the single
                    // apply() after the loop, which saves asynchronously.
                    val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
                    val bundle = argument as Bundle
                    for (key in bundle.keySet()) {
                        PreferencesManager.putPreferenceValue(key, bundle.get(key), editor)
                    }
                    editor.apply()
                }
            }
        }
    }
}
