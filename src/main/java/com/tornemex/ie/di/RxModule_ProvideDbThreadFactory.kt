/*
 * Supplies RxJava's shared single-thread scheduler, so work scheduled through it runs one task at
 * a time, in order.
 */
package com.tornemex.ie.di

import dagger.internal.Provider
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class RxModule_ProvideDbThreadFactory(
  @JvmField val module: RxModule
) : Provider<Scheduler> {

  override fun get(): Scheduler {
    return Schedulers.single()
  }
}
