/*
 * Dagger provider that builds a new LastSearchRepository on each get call, resolving both the DAO
 * and the CoroutineContext from their providers at call time rather than at construction.
 */
package com.tornemex.ie.data.repository;

import com.tornemex.ie.db.interfaces.LastSearchDao;

import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class LastSearchRepository_Factory implements Provider<LastSearchRepository> {
  public final javax.inject.Provider<LastSearchDao> daoProvider;

  public final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

  public LastSearchRepository_Factory(javax.inject.Provider<LastSearchDao> daoProvider,
      javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
    this.daoProvider = daoProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public LastSearchRepository get() {
    // Arguments go in the order DAO, then coroutine context, which must match the repository
    // constructor.
    return new LastSearchRepository(daoProvider.get(), coroutineContextProvider.get());
  }
}
