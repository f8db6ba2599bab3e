/*
 * Returns SPRoomDatabase.getInstance for the provided Context; whether calls share one database is
 * decided inside getInstance.
 */
package com.tornemex.ie.di.app

import android.content.Context
import com.tornemex.ie.db.SPRoomDatabase
import dagger.internal.Provider

class AppModule_ProvideDBFactory(
  module: AppModule,
  @JvmField val contextProvider: javax.inject.Provider<Context>
) : Provider<SPRoomDatabase> {

  override fun get(): SPRoomDatabase {
    val context: Context = contextProvider.get()
    return SPRoomDatabase.getInstance(context)
  }
}
