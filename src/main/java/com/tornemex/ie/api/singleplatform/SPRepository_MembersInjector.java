/*
 * Assigns the two DAO fields of an SPRepository that already exists. injectMembers draws both
 * values from its providers, while the static setters take values directly and are what
 * SPRepository_Factory calls.
 */
package com.tornemex.ie.api.singleplatform;

import com.tornemex.ie.db.interfaces.CustomLocationModelDao;
import com.tornemex.ie.db.interfaces.SavedSearchDao;

import dagger.MembersInjector;

public final class SPRepository_MembersInjector implements MembersInjector<SPRepository> {
  private final javax.inject.Provider<SavedSearchDao> savedSearchDaoProvider;

  private final javax.inject.Provider<CustomLocationModelDao> customLocationDaoProvider;

  public SPRepository_MembersInjector(
      javax.inject.Provider<SavedSearchDao> savedSearchDaoProvider,
      javax.inject.Provider<CustomLocationModelDao> customLocationDaoProvider) {
    this.savedSearchDaoProvider = savedSearchDaoProvider;
    this.customLocationDaoProvider = customLocationDaoProvider;
  }

  public static MembersInjector<SPRepository> create(
      javax.inject.Provider<SavedSearchDao> savedSearchDaoProvider,
      javax.inject.Provider<CustomLocationModelDao> customLocationDaoProvider) {
    return new SPRepository_MembersInjector(savedSearchDaoProvider, customLocationDaoProvider);
  }

  /**
   * Asks each provider for a value on every call. Injecting the same instance twice overwrites
   * both fields with whatever the providers now return.
   */
  @Override
  public void injectMembers(SPRepository instance) {
    injectSavedSearchDao(instance, savedSearchDaoProvider.get());
    injectCustomLocationDao(instance, customLocationDaoProvider.get());
  }

  /**
   * Writes the field directly, so savedSearchDao must stay visible to this package; making it
   * private would break this setter.
   */
  public static void injectSavedSearchDao(SPRepository instance, SavedSearchDao savedSearchDao) {
    instance.savedSearchDao = savedSearchDao;
  }

  public static void injectCustomLocationDao(SPRepository instance,
      CustomLocationModelDao customLocationDao) {
    instance.customLocationDao = customLocationDao;
  }
}
