/*
 * Supplies the main-thread coroutine dispatcher from Dispatchers.getMain on each get call, and
 * goes through Dagger's null check so that a null dispatcher fails at once instead of being
 * returned.
 */
package com.tornemex.ie.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class CoroutineDispatchersModule_ProvideMainDispatcherFactory implements Provider {
  @Override
  public final Object get() {
    MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
    Preconditions.checkNotNullFromProvides(mainDispatcher);
    return mainDispatcher;
  }
}
