/*
 * A Dagger Provider that builds SPRepository in two steps. First the constructor takes the Api,
 * the coroutine context and LastSearchDao. Then SPRepository_MembersInjector's static setters
 * assign SavedSearchDao and CustomLocationModelDao as fields. Each get() builds a new repository
 * and asks each of the five providers for one value.
 */
package com.tornemex.ie.api.singleplatform;

import com.tornemex.ie.db.interfaces.CustomLocationModelDao;
import com.tornemex.ie.db.interfaces.LastSearchDao;
import com.tornemex.ie.db.interfaces.SavedSearchDao;
import com.tornemex.ie.network.Api;

import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class SPRepository_Factory implements Provider<SPRepository> {
  private final javax.inject.Provider<Api> apiProvider;

  /**
   * Passed to the constructor as its ioDispatcher argument.
   */
  private final javax.inject.Provider<CoroutineContext> ioDispatcherProvider;

  private final javax.inject.Provider<LastSearchDao> lastSearchDaoProvider;

  private final javax.inject.Provider<SavedSearchDao> savedSearchDaoProvider;

  private final javax.inject.Provider<CustomLocationModelDao> customLocationDaoProvider;

  public SPRepository_Factory(javax.inject.Provider<Api> apiProvider,
      javax.inject.Provider<CoroutineContext> ioDispatcherProvider,
      javax.inject.Provider<LastSearchDao> lastSearchDaoProvider,
      javax.inject.Provider<SavedSearchDao> savedSearchDaoProvider,
      javax.inject.Provider<CustomLocationModelDao> customLocationDaoProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.lastSearchDaoProvider = lastSearchDaoProvider;
    this.savedSearchDaoProvider = savedSearchDaoProvider;
    this.customLocationDaoProvider = customLocationDaoProvider;
  }

  @Override
  public SPRepository get() {
    // Arguments follow the order of the SPRepository constructor's parameters: api, ioDispatcher,
    // lastSearchDao.
    SPRepository instance = newInstance(apiProvider.get(), ioDispatcherProvider.get(), lastSearchDaoProvider.get());
    // These assignments happen after the constructor returns, so code in that constructor cannot
    // yet use savedSearchDao or customLocationDao.
    SPRepository_MembersInjector.injectSavedSearchDao(instance, savedSearchDaoProvider.get());
    SPRepository_MembersInjector.injectCustomLocationDao(instance, customLocationDaoProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is asked for a value until get() runs.
   */
  public static SPRepository_Factory create(javax.inject.Provider<Api> apiProvider,
      javax.inject.Provider<CoroutineContext> ioDispatcherProvider,
      javax.inject.Provider<LastSearchDao> lastSearchDaoProvider,
      javax.inject.Provider<SavedSearchDao> savedSearchDaoProvider,
      javax.inject.Provider<CustomLocationModelDao> customLocationDaoProvider) {
    return new SPRepository_Factory(apiProvider, ioDispatcherProvider, lastSearchDaoProvider, savedSearchDaoProvider, customLocationDaoProvider);
  }

  /**
   * Builds the repository without member injection. A caller using this directly must still set
   * both DAO fields, for example through SPRepository_MembersInjector.injectMembers.
   */
  public static SPRepository newInstance(Api api, CoroutineContext ioDispatcher,
      LastSearchDao lastSearchDao) {
    return new SPRepository(api, ioDispatcher, lastSearchDao);
  }
}
