/*
 * Supplies the RxJava main-thread scheduler from AndroidSchedulers on each get call.
 */
package com.tornemex.ie.di;

import dagger.internal.Provider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

public final class RxModule_ProvideMainThreadFactory implements Provider {
  @Override
  public final Object get() {
    Scheduler mainThreadScheduler = AndroidSchedulers.mainThread();
    // A null scheduler is never returned: it ends in a NullPointerException, so callers can rely
    // on a non-null result.
    if (mainThreadScheduler != null) {
      return mainThreadScheduler;
    }
    throw new NullPointerException("scheduler == null");
  }
}
