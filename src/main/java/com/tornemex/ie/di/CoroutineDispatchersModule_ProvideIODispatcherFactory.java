package com.tornemex.ie.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class CoroutineDispatchersModule_ProvideIODispatcherFactory implements Provider {
  @Override
  public final Object get() {
    DefaultScheduler defaultScheduler = Dispatchers.a;
    // Creates no dispatcher; every call returns the same object read from a static field.
    DefaultIoScheduler ioDispatcher = DefaultIoScheduler.c;
    Preconditions.c(ioDispatcher);
    return ioDispatcher;
  }
}
