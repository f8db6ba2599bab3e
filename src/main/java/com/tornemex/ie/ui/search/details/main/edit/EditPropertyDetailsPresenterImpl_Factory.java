/*
 * Creates an EditPropertyDetailsPresenterImpl from four stored providers: a view, an interactor,
 * analytics and a coroutine context. The constructor only keeps them, and get() resolves them.
 */
package com.tornemex.ie.ui.search.details.main.edit;

import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor;
import com.tornemex.ie.ui.search.details.main.edit.interfaces.EditPropertyDetailsInteractor;
import com.tornemex.ie.ui.search.details.main.edit.interfaces.EditPropertyDetailsView;

import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class EditPropertyDetailsPresenterImpl_Factory implements Provider {
    public final javax.inject.Provider<EditPropertyDetailsView> viewProvider;

    /**
     * Unlike the other three fields, the interactor is held as Dagger's internal Provider type.
     */
    public final Provider<EditPropertyDetailsInteractor> interactorProvider;

    public final javax.inject.Provider<AnalyticsInteractor> analyticsInteractorProvider;

    public final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

    /**
     * Parameters arrive with the interactor first and the view second, but get() passes the view
     * to the presenter first, so callers must follow this constructor's order.
     */
    public EditPropertyDetailsPresenterImpl_Factory(Provider<EditPropertyDetailsInteractor> interactorProvider,
            javax.inject.Provider<EditPropertyDetailsView> viewProvider,
            javax.inject.Provider<AnalyticsInteractor> analyticsInteractorProvider,
            javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
        this.analyticsInteractorProvider = analyticsInteractorProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    @Override
    public final Object get() {
        // Every call builds a new presenter and resolves each provider once for it.
        return new EditPropertyDetailsPresenterImpl(viewProvider.get(), interactorProvider.get(), analyticsInteractorProvider.get(), coroutineContextProvider.get());
    }
}
