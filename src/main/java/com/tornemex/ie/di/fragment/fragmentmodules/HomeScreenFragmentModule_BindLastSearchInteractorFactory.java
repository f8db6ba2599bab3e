/*
 * Supplies a LastSearchInteractorImpl backed by a LastSearchRepository. Each get call pulls a
 * repository from the stored LastSearchRepository_Factory and passes it to the interactor's
 * constructor.
 */
package com.tornemex.ie.di.fragment.fragmentmodules;

import com.tornemex.ie.data.repository.LastSearchRepository;
import com.tornemex.ie.data.repository.LastSearchRepository_Factory;
import com.tornemex.ie.ui.main.homescreen.LastSearchInteractorImpl;

import dagger.internal.Provider;

public final class HomeScreenFragmentModule_BindLastSearchInteractorFactory implements Provider {
  public final LastSearchRepository_Factory lastSearchRepositoryFactory;

  public HomeScreenFragmentModule_BindLastSearchInteractorFactory(HomeScreenFragmentModule homeScreenFragmentModule, LastSearchRepository_Factory lastSearchRepository_Factory) {
    this.lastSearchRepositoryFactory = lastSearchRepository_Factory;
  }

  @Override
  public final Object get() {
    // The repository factory is asked again on every call, so whether interactors share one
    // repository depends on that factory, not on this one.
    LastSearchRepository lastSearchRepository = (LastSearchRepository) this.lastSearchRepositoryFactory.get();
    return new LastSearchInteractorImpl(lastSearchRepository);
  }
}
