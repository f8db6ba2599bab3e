/*
 * Dagger provider that, on every get(), takes a Context from a javax.inject.Provider and a
 * SharedPreferencesRepository from its concrete factory. It passes both to a new
 * LogUserEventsUseCase, without caching the result.
 */
package com.tornemex.ie.domain.usecase.analytics.user;

import android.content.Context;

import com.tornemex.ie.core.preferences.SharedPreferencesRepository;
import com.tornemex.ie.core.preferences.SharedPreferencesRepository_Factory;

import dagger.internal.Provider;

public final class LogUserEventsUseCase_Factory implements Provider<LogUserEventsUseCase> {
  public final javax.inject.Provider<Context> contextProvider;

  public final SharedPreferencesRepository_Factory sharedPreferencesRepositoryProvider;

  public LogUserEventsUseCase_Factory(javax.inject.Provider<Context> contextProvider,
      SharedPreferencesRepository_Factory sharedPreferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
  }

  @Override
  public final LogUserEventsUseCase get() {
    Context context = contextProvider.get();
    // The repository factory's result is cast to SharedPreferencesRepository; the context is
    // fetched first, then the repository.
    SharedPreferencesRepository sharedPreferencesRepository =
        (SharedPreferencesRepository) sharedPreferencesRepositoryProvider.get();
    return new LogUserEventsUseCase(context, sharedPreferencesRepository);
  }
}
