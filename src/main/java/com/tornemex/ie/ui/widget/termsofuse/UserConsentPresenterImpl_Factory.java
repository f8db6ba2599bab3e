/*
 * Builds a new UserConsentPresenterImpl on each get() from four providers: Context,
 * UserConsentView, UserConsentInteractor and CoroutineContext. They are queried in that order at
 * call time, and their untyped results are cast. A provider of the wrong type therefore fails with
 * ClassCastException inside get(), not when this factory is constructed.
 */
package com.tornemex.ie.ui.widget.termsofuse;

import android.content.Context;

import com.tornemex.ie.ui.widget.termsofuse.interfaces.UserConsentInteractor;
import com.tornemex.ie.ui.widget.termsofuse.interfaces.UserConsentView;

import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class UserConsentPresenterImpl_Factory implements Provider {
    
    public final javax.inject.Provider contextProvider;

    public final javax.inject.Provider viewProvider;

    public final Provider interactorProvider;
    public final javax.inject.Provider coroutineContextProvider;

    /**
     * The interactor provider comes first here, unlike the field and presenter-constructor order,
     * so callers must pass the arguments in this order.
     */
    public UserConsentPresenterImpl_Factory(Provider interactorProvider, javax.inject.Provider contextProvider, javax.inject.Provider viewProvider, javax.inject.Provider coroutineContextProvider) {
        super();
        this.contextProvider = contextProvider;
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    @Override
    public Object get() {
        Context context = (Context)this.contextProvider.get();
        UserConsentView view = (UserConsentView)this.viewProvider.get();
        UserConsentInteractor interactor = (UserConsentInteractor)this.interactorProvider.get();
        CoroutineContext coroutineContext = (CoroutineContext)this.coroutineContextProvider.get();
        return new UserConsentPresenterImpl(context, view, interactor, coroutineContext);
    }
}
