/*
 * Function that takes a login-state value and passes that flag, together with the saved-searches
 * master view model, on to produce the screen result.
 */
package com.tornemex.ie.ui.favourites.searches;

import androidx.lifecycle.CoroutineLiveDataKt;

import kotlin.jvm.functions.Function1;

public final class ScreenDisplayTransformer implements Function1 {

    public final SavedSearchesMasterViewModel viewModel;

    public ScreenDisplayTransformer(SavedSearchesMasterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object isUserLoggedIn) {
        // A null argument fails here with NullPointerException, and a non-Boolean argument fails
        // with ClassCastException.
        boolean loggedIn = (Boolean) isUserLoggedIn;
        // builds the LiveData of the screen to display for this state
        return CoroutineLiveDataKt.a(new SavedSearchesMasterViewModel$_screenToDisplay$1$1(loggedIn, viewModel, null));
    }
}
