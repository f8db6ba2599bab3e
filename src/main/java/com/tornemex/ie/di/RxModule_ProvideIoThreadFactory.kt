/*
 * Supplies RxJava's shared io scheduler, whose cached thread pool grows as blocking work needs
 * more threads.
 */
package com.tornemex.ie.di

import dagger.internal.Provider
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class RxModule_ProvideIoThreadFactory(
  @JvmField val module: RxModule
) : Provider<Scheduler> {

  override fun get(): Scheduler {
    return Schedulers.io()
  }
}
