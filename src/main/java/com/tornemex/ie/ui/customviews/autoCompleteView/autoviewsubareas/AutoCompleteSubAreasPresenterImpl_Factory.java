/*
 * Provider that creates a new AutoCompleteSubAreasPresenterImpl on every get() call, taking a
 * fresh value from each of its six providers at that moment. The view provider is a
 * dagger.internal.Provider; the other five are javax.inject providers.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas;

import android.content.Context;

import com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.interfaces.AutoCompleteSubAreasInteractor;
import com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.interfaces.AutoCompleteSubAreasView;
import com.tornemex.ie.ui.search.create.main.SearchManager;

import dagger.internal.Provider;

import io.reactivex.rxjava3.core.Scheduler;

public final class AutoCompleteSubAreasPresenterImpl_Factory implements Provider<AutoCompleteSubAreasPresenterImpl> {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<AutoCompleteSubAreasInteractor> interactorProvider;

  public final Provider<AutoCompleteSubAreasView> viewProvider;

  public final javax.inject.Provider<Scheduler> ioSchedulerProvider;

  public final javax.inject.Provider<Scheduler> mainSchedulerProvider;

  public final javax.inject.Provider<SearchManager> searchManagerProvider;

  /**
   * The constructor takes the view provider first, but the field order and the order passed to the
   * presenter differ from it.
   */
  public AutoCompleteSubAreasPresenterImpl_Factory(
      Provider<AutoCompleteSubAreasView> viewProvider, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AutoCompleteSubAreasInteractor> interactorProvider,
      javax.inject.Provider<Scheduler> ioSchedulerProvider,
      javax.inject.Provider<Scheduler> mainSchedulerProvider,
      javax.inject.Provider<SearchManager> searchManagerProvider) {
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
    this.viewProvider = viewProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.searchManagerProvider = searchManagerProvider;
  }

  @Override
  public AutoCompleteSubAreasPresenterImpl get() {
    // The presenter receives context, interactor and view in that order. The main scheduler comes
    // before the io scheduler, the reverse of the field order. Swapping them would send work to
    // the wrong threads without any compile error, since both are Scheduler.
    return new AutoCompleteSubAreasPresenterImpl(
        contextProvider.get(),
        interactorProvider.get(),
        viewProvider.get(),
        mainSchedulerProvider.get(),
        ioSchedulerProvider.get(),
        searchManagerProvider.get());
  }
}
