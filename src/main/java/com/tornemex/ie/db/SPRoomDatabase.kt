/*
 * Declares the Room database and its three DAOs, and builds one shared instance on first use.
 * getInstance builds from the application context, so the database does not keep an activity
 * alive. It registers the 4-to-5 migration and falls back to dropping and recreating tables when
 * no registered migration covers an upgrade.
 */
package com.tornemex.ie.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.tornemex.ie.db.interfaces.CustomLocationModelDao
import com.tornemex.ie.db.interfaces.LastSearchDao
import com.tornemex.ie.db.interfaces.SavedSearchDao

abstract class SPRoomDatabase : RoomDatabase() {
    abstract fun customLocationDao(): CustomLocationModelDao
    abstract fun savedSearchDao(): SavedSearchDao
    abstract fun lastSearchDao(): LastSearchDao

    companion object {
        @Volatile
        private var INSTANCE: SPRoomDatabase? = null

        fun getInstance(context: Context): SPRoomDatabase {

            // The unlocked check is the fast path, and the second check inside the lock stops two
            // threads that both saw null from building two databases; @Volatile makes the assigned
            // reference visible to other threads.
            if (INSTANCE == null) {
                synchronized(SPRoomDatabase::class.java) {
                    if (INSTANCE == null) {
                        val builder =
                            Room.databaseBuilder(
                                context.applicationContext,
                                SPRoomDatabase::class.java,
                                "daft_room_database"
                            )
                        builder.addMigrations(
                            MIGRATION_4_5
                        )

                        INSTANCE = builder
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }

            return INSTANCE!!
        }

        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite rejects adding a NOT NULL column without a default, so DEFAULT '' is
                // required and gives every existing row an empty string.
                database.execSQL(
                    "ALTER TABLE saved_search_table " +
                        " ADD COLUMN isCheckedMapping TEXT NOT NULL DEFAULT ''"
                )

                database.execSQL(
                    "ALTER TABLE last_search_table " +
                        " ADD COLUMN isCheckedMapping TEXT NOT NULL DEFAULT ''"
                )
            }
        }
    }
}
