/*
 * Supplies the LastSearchDao by asking the Room database provider for it on each get(); Dagger's
 * not-null check throws if lastSearchDao() returns null instead of a DAO.
 */
package com.tornemex.ie.di.app

import com.tornemex.ie.db.SPRoomDatabase
import com.tornemex.ie.db.interfaces.LastSearchDao

import dagger.internal.Preconditions
import dagger.internal.Provider

class AppModule_ProvideLastSearchDaoFactory(
    module: AppModule,
    private val roomDatabaseProvider: Provider<SPRoomDatabase>
) : Provider<LastSearchDao> {

    override fun get(): LastSearchDao {
        val dao = roomDatabaseProvider.get().lastSearchDao()
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }
}
