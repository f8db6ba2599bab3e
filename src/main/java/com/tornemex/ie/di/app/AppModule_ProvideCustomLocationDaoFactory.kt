/*
 * Fetches the database from its provider and returns its customLocationDao(). A null DAO makes
 * checkNotNullFromProvides throw, so the failure shows up when the DAO is injected.
 */
package com.tornemex.ie.di.app

import com.tornemex.ie.db.SPRoomDatabase
import com.tornemex.ie.db.interfaces.CustomLocationModelDao
import dagger.internal.Preconditions
import dagger.internal.Provider

class AppModule_ProvideCustomLocationDaoFactory(
  module: AppModule,
  @JvmField val roomDatabaseProvider: javax.inject.Provider<SPRoomDatabase>
) : Provider<CustomLocationModelDao> {

  override fun get(): CustomLocationModelDao {
    val roomDatabase: SPRoomDatabase = roomDatabaseProvider.get()
    val dao = roomDatabase.customLocationDao()
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
