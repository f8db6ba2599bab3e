/*
 * Builds a new saved-content presenter on each get call from a view and an analytics interactor,
 * each read from its provider at that moment. The view comes through a dagger.internal.Provider
 * and the analytics interactor through a javax.inject.Provider, so neither needs a cast.
 */
package com.tornemex.ie.ui.favourites.savedcontent;

import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor;
import com.tornemex.ie.ui.favourites.savedcontent.interfaces.SavedContentView;

import dagger.internal.Provider;

public final class SavedContentPresenterImpl_Factory implements Provider<SavedContentPresenterImpl> {
  public final Provider<SavedContentView> viewProvider;

  public final javax.inject.Provider<AnalyticsInteractor> interactorProvider;

  public SavedContentPresenterImpl_Factory(Provider<SavedContentView> viewProvider,
      javax.inject.Provider<AnalyticsInteractor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SavedContentPresenterImpl get() {
    return new SavedContentPresenterImpl(viewProvider.get(), interactorProvider.get());
  }
}
