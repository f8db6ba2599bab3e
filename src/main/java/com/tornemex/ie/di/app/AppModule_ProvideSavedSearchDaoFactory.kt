/*
 * Supplies the SavedSearchDao from the Room database resolved on each get(); Dagger's not-null
 * check throws a NullPointerException if savedSearchDao() returns null rather than passing null
 * on.
 */
package com.tornemex.ie.di.app

import com.tornemex.ie.db.SPRoomDatabase
import com.tornemex.ie.db.interfaces.SavedSearchDao

import dagger.internal.Preconditions
import dagger.internal.Provider

class AppModule_ProvideSavedSearchDaoFactory(
    module: AppModule,
    private val roomDatabaseProvider: javax.inject.Provider<SPRoomDatabase>
) : Provider<SavedSearchDao> {

    override fun get(): SavedSearchDao {
        val dao = roomDatabaseProvider.get().savedSearchDao()
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }
}
