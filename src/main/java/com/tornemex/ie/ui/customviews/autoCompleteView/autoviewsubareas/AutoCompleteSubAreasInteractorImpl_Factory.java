/*
 * Provider that builds a new AutoCompleteSubAreasInteractorImpl on every get() call. Each instance
 * receives whatever the held SPRepository_Factory returns at that moment.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas;

import com.tornemex.ie.api.singleplatform.SPRepository_Factory;

import dagger.internal.Provider;

public final class AutoCompleteSubAreasInteractorImpl_Factory implements Provider<AutoCompleteSubAreasInteractorImpl> {
  public final SPRepository_Factory repositoryFactory;

  public AutoCompleteSubAreasInteractorImpl_Factory(SPRepository_Factory repositoryFactory) {
    this.repositoryFactory = repositoryFactory;
  }

  @Override
  public AutoCompleteSubAreasInteractorImpl get() {
    return new AutoCompleteSubAreasInteractorImpl(repositoryFactory.get());
  }
}
