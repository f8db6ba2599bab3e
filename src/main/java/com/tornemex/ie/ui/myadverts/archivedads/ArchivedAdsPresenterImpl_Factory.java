/*
 * Dagger Provider that builds an ArchivedAdsPresenterImpl from six providers: view, interactor,
 * login interactor, analytics, coroutine context and Android Context. Each get() call resolves
 * every provider once and constructs a new presenter; this class caches nothing between calls.
 */
package com.tornemex.ie.ui.myadverts.archivedads;

import android.content.Context;

import com.tornemex.ie.core.LoginInteractor;
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor;
import com.tornemex.ie.ui.myadverts.archivedads.interfaces.ArchivedAdsInteractor;
import com.tornemex.ie.ui.myadverts.archivedads.interfaces.ArchivedAdsView;

import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class ArchivedAdsPresenterImpl_Factory implements Provider {
    public final javax.inject.Provider<ArchivedAdsView> viewProvider;
    public final javax.inject.Provider<ArchivedAdsInteractor> interactorProvider;
    /**
     * Declared with the dagger.internal.Provider type, unlike the other five javax.inject
     * providers; get() is called on it in the same way.
     */
    public final Provider<LoginInteractor> loginInteractorProvider;
    public final javax.inject.Provider<AnalyticsInteractor> analyticsInteractorProvider;
    public final javax.inject.Provider<CoroutineContext> coroutineContextProvider;
    public final javax.inject.Provider<Context> contextProvider;

    /**
     * The login provider comes first here, while the presenter constructor takes the view first.
     * Any change to either parameter list must keep callers in step.
     */
    public ArchivedAdsPresenterImpl_Factory(Provider<LoginInteractor> loginInteractorProvider,
            javax.inject.Provider<ArchivedAdsView> viewProvider,
            javax.inject.Provider<ArchivedAdsInteractor> interactorProvider,
            javax.inject.Provider<AnalyticsInteractor> analyticsInteractorProvider,
            javax.inject.Provider<CoroutineContext> coroutineContextProvider,
            javax.inject.Provider<Context> contextProvider) {
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
        this.loginInteractorProvider = loginInteractorProvider;
        this.analyticsInteractorProvider = analyticsInteractorProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The providers are resolved in the presenter's argument order.
        ArchivedAdsView view = this.viewProvider.get();
        ArchivedAdsInteractor interactor = this.interactorProvider.get();
        LoginInteractor loginInteractor = this.loginInteractorProvider.get();
        AnalyticsInteractor analyticsInteractor = this.analyticsInteractorProvider.get();
        CoroutineContext coroutineContext = this.coroutineContextProvider.get();
        Context context = this.contextProvider.get();
        return new ArchivedAdsPresenterImpl(view, interactor, loginInteractor, analyticsInteractor, coroutineContext, context);
    }
}
