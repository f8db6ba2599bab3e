/*
 * Holds the view and the analytics interactor, which the fragment reaches through casts. It also
 * offers a shared check that invokes a callback only when a given view is at least partly visible
 * on screen.
 */
package com.tornemex.ie.ui.favourites.savedcontent

import android.graphics.Rect
import android.view.View
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.ui.favourites.savedcontent.interfaces.SavedContentPresenter
import com.tornemex.ie.ui.favourites.savedcontent.interfaces.SavedContentView
import com.tornemex.ie.ui.main.homescreen.interfaces.FragmentVisibilityCallback

class SavedContentPresenterImpl(
    val view: SavedContentView,
    val analyticsInteractor: AnalyticsInteractor
) : SavedContentPresenter {

    companion object {

        fun notifyIfVisible(view: View?, callback: FragmentVisibilityCallback) {
            // getLocalVisibleRect returns false when no part of the view is visible, so in that
            // case and for a null view the callback is skipped. The Rect is only scratch space for
            // the call.
            if (view != null && view.getLocalVisibleRect(Rect())) {
                callback.isVisible()
            }
        }
    }
}
