/*
 * Supplies the coroutine IO dispatcher on each get call, reading it from Dispatchers and passing
 * it through Dagger's null check before handing it back.
 */
package com.tornemex.ie.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatchersModule_ProvideIODispatcherFactory implements Provider {
  @Override
  public final Object get() {
    CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
    Preconditions.checkNotNullFromProvides(ioDispatcher);
    return ioDispatcher;
  }
}
