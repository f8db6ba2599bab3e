/*
 * Implements the Room database: it tells Room how to create, drop, check and clear the four entity
 * tables, and hands out one lazily built instance of each DAO. createOpenHelper wraps a
 * RoomOpenHelper delegate in the platform open helper. For a new file Room calls createAllTables
 * and then onCreate. For an upgrade it calls onPreMigrate, then the migrations or dropAllTables.
 * onValidateSchema runs after creation or migration, and onOpen runs on every open. The hash
 * written into room_master_table is also given to RoomOpenHelper, which compares the two on open.
 */
package com.tornemex.ie.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.tornemex.ie.db.interfaces.CustomLocationModelDao
import com.tornemex.ie.db.interfaces.CustomLocationModelDao_Impl
import com.tornemex.ie.db.interfaces.LastSearchDao
import com.tornemex.ie.db.interfaces.LastSearchDao_Impl
import com.tornemex.ie.db.interfaces.SavedSearchDao
import com.tornemex.ie.db.interfaces.SavedSearchDao_Impl

class SPRoomDatabase_Impl : SPRoomDatabase() {
    @Volatile
    private var _customLocationModelDao: CustomLocationModelDao_Impl? = null
    @Volatile
    private var _savedSearchDao: SavedSearchDao_Impl? = null
    @Volatile
    private var _lastSearchDao: LastSearchDao_Impl? = null

    /**
     * Registers the four entity tables so observers are told when writes change them; both maps
     * are empty, so no shadow tables or views are involved.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        return InvalidationTracker(
            this,
            HashMap(0),
            HashMap(0),
            "create_custom_location_model_table",
            "saved_search_table",
            "last_search_table",
            "last_saved_search_table"
        )
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 6 is the schema version Room compares with the version stored in the file to
        // choose between creating, migrating and plain opening.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(6) {
            // Runs only for a new or freshly dropped database. Each CREATE uses IF NOT EXISTS, so
            // an existing table is left as it is. The column lists here must match
            // onValidateSchema column for column, or the check that follows creation fails.
            override fun createAllTables(_db: SupportSQLiteDatabase) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `create_custom_location_model_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `streetName` TEXT, `latitude` REAL, `longitude` REAL, `county` TEXT, `city` TEXT, `area` TEXT, `postcode` TEXT, PRIMARY KEY(`id`))")
                _db.execSQL("CREATE TABLE IF NOT EXISTS `saved_search_table` (`savedSearchId` INTEGER NOT NULL, `name` TEXT NOT NULL, `searchFilters` TEXT NOT NULL, `searchParamsBody` TEXT NOT NULL, `savedSearchLocation` TEXT NOT NULL, `sort` TEXT NOT NULL, `radius` TEXT NOT NULL, `hiddenFilterMapping` TEXT NOT NULL, `isCheckedMapping` TEXT NOT NULL, PRIMARY KEY(`savedSearchId`))")
                _db.execSQL("CREATE TABLE IF NOT EXISTS `last_search_table` (`lastSearchId` INTEGER NOT NULL, `name` TEXT NOT NULL, `searchFilters` TEXT NOT NULL, `searchParamsBody` TEXT NOT NULL, `savedSearchLocation` TEXT NOT NULL, `hiddenFilterMapping` TEXT NOT NULL, `isCheckedMapping` TEXT NOT NULL, `radius` TEXT NOT NULL, `sortBy` TEXT NOT NULL, PRIMARY KEY(`lastSearchId`))")
                _db.execSQL("CREATE TABLE IF NOT EXISTS `last_saved_search_table` (`last_saved_search_id` INTEGER NOT NULL, `title` TEXT, `details` TEXT, `filters` TEXT, `fromLegacy` INTEGER, `id` INTEGER, `hasMobileNotification` INTEGER, `notificationFrequency` TEXT NOT NULL, `numberOfFilters` TEXT, `searchParamsBody` TEXT, PRIMARY KEY(`last_saved_search_id`))")
                // room_master_table holds the identity hash that RoomOpenHelper checks on open;
                // INSERT OR REPLACE keeps a single row under the same fixed id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3da6bd191ff2ac5571b9a64f5047e7d9')")
            }

            // Used for destructive fallback: drops the four entity tables but not
            // room_master_table, then calls onDestructiveMigration on each registered callback;
            // mCallbacks is nullable, hence the check.
            override fun dropAllTables(_db: SupportSQLiteDatabase) {
                _db.execSQL("DROP TABLE IF EXISTS `create_custom_location_model_table`")
                _db.execSQL("DROP TABLE IF EXISTS `saved_search_table`")
                _db.execSQL("DROP TABLE IF EXISTS `last_search_table`")
                _db.execSQL("DROP TABLE IF EXISTS `last_saved_search_table`")
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onDestructiveMigration(_db)
                    }
                }
            }

            // Forwards creation to the registered callbacks; the tables have already been created
            // when this runs.
            override fun onCreate(_db: SupportSQLiteDatabase) {
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onCreate(_db)
                    }
                }
            }

            // Stores the opened connection first, sets up the invalidation tracker on it, and only
            // then runs the onOpen callbacks, so change tracking is already active before any
            // callback writes.
            override fun onOpen(_db: SupportSQLiteDatabase) {
                mDatabase = _db
                internalInitInvalidationTracker(_db)
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onOpen(_db)
                    }
                }
            }

            // Called before migrations run; dropFtsSyncTriggers removes Room's full-text sync
            // triggers from the file before tables are altered.
            override fun onPreMigrate(_db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(_db)
            }

            // Compares each table's expected columns with what TableInfo.read finds in the file.
            // Tables are checked in this order: custom locations, saved searches, last searches,
            // last saved search. The method returns at the first mismatch, so only one table is
            // reported even if several differ.
            override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsCreateCustomLocationModelTable: HashMap<String, TableInfo.Column> = HashMap(9)
                // Column arguments are name, SQL type, not-null flag, primary key position,
                // default value and a created-from marker; id is NOT NULL and first in the key
                // (position 1), while optional fields such as latitude carry false and 0.
                _columnsCreateCustomLocationModelTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsCreateCustomLocationModelTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsCreateCustomLocationModelTable.put("streetName", TableInfo.Column("streetName", "TEXT", false, 0, null, 1))
                _columnsCreateCustomLocationModelTable.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, 1))
                _columnsCreateCustomLocationModelTable.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, 1))
                _columnsCreateCustomLocationModelTable.put("county", TableInfo.Column("county", "TEXT", false, 0, null, 1))
                _columnsCreateCustomLocationModelTable.put("city", TableInfo.Column("city", "TEXT", false, 0, null, 1))
                _columnsCreateCustomLocationModelTable.put("area", TableInfo.Column("area", "TEXT", false, 0, null, 1))
                _columnsCreateCustomLocationModelTable.put("postcode", TableInfo.Column("postcode", "TEXT", false, 0, null, 1))
                val _foreignKeysCreateCustomLocationModelTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesCreateCustomLocationModelTable: HashSet<TableInfo.Index> = HashSet(0)
                // The expected description is built from the entity's columns, and the found one
                // is read from the live file; the two are compared with equals.
                val _infoCreateCustomLocationModelTable: TableInfo = TableInfo("create_custom_location_model_table", _columnsCreateCustomLocationModelTable, _foreignKeysCreateCustomLocationModelTable, _indicesCreateCustomLocationModelTable)
                val _existingCreateCustomLocationModelTable: TableInfo = TableInfo.read(_db, "create_custom_location_model_table")
                // The failure message names the table and its entity class and prints both
                // descriptions, so the differing column can be spotted.
                if (!_infoCreateCustomLocationModelTable.equals(_existingCreateCustomLocationModelTable)) {
                    return RoomOpenHelper.ValidationResult(false, ("create_custom_location_model_table(com.tornemex.ie.model.entities.SPCreateCustomLocationModel).\n"
                            + " Expected:\n" + _infoCreateCustomLocationModelTable + "\n"
                            + " Found:\n" + _existingCreateCustomLocationModelTable))
                }
                // saved_search_table has nine columns, all NOT NULL and keyed by savedSearchId;
                // isCheckedMapping is the column MIGRATION_4_5 adds, so it must be present for an
                // upgraded file to pass.
                val _columnsSavedSearchTable: HashMap<String, TableInfo.Column> = HashMap(9)
                _columnsSavedSearchTable.put("savedSearchId", TableInfo.Column("savedSearchId", "INTEGER", true, 1, null, 1))
                _columnsSavedSearchTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsSavedSearchTable.put("searchFilters", TableInfo.Column("searchFilters", "TEXT", true, 0, null, 1))
                _columnsSavedSearchTable.put("searchParamsBody", TableInfo.Column("searchParamsBody", "TEXT", true, 0, null, 1))
                _columnsSavedSearchTable.put("savedSearchLocation", TableInfo.Column("savedSearchLocation", "TEXT", true, 0, null, 1))
                _columnsSavedSearchTable.put("sort", TableInfo.Column("sort", "TEXT", true, 0, null, 1))
                _columnsSavedSearchTable.put("radius", TableInfo.Column("radius", "TEXT", true, 0, null, 1))
                _columnsSavedSearchTable.put("hiddenFilterMapping", TableInfo.Column("hiddenFilterMapping", "TEXT", true, 0, null, 1))
                _columnsSavedSearchTable.put("isCheckedMapping", TableInfo.Column("isCheckedMapping", "TEXT", true, 0, null, 1))
                val _foreignKeysSavedSearchTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesSavedSearchTable: HashSet<TableInfo.Index> = HashSet(0)
                val _infoSavedSearchTable: TableInfo = TableInfo("saved_search_table", _columnsSavedSearchTable, _foreignKeysSavedSearchTable, _indicesSavedSearchTable)
                val _existingSavedSearchTable: TableInfo = TableInfo.read(_db, "saved_search_table")
                if (!_infoSavedSearchTable.equals(_existingSavedSearchTable)) {
                    return RoomOpenHelper.ValidationResult(false, ("saved_search_table(com.tornemex.ie.model.SPSavedSearch).\n"
                            + " Expected:\n" + _infoSavedSearchTable + "\n"
                            + " Found:\n" + _existingSavedSearchTable))
                }
                // last_search_table repeats the saved-search fields but names its sort column
                // sortBy and its key lastSearchId; a file that uses either other name fails here.
                val _columnsLastSearchTable: HashMap<String, TableInfo.Column> = HashMap(9)
                _columnsLastSearchTable.put("lastSearchId", TableInfo.Column("lastSearchId", "INTEGER", true, 1, null, 1))
                _columnsLastSearchTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsLastSearchTable.put("searchFilters", TableInfo.Column("searchFilters", "TEXT", true, 0, null, 1))
                _columnsLastSearchTable.put("searchParamsBody", TableInfo.Column("searchParamsBody", "TEXT", true, 0, null, 1))
                _columnsLastSearchTable.put("savedSearchLocation", TableInfo.Column("savedSearchLocation", "TEXT", true, 0, null, 1))
                _columnsLastSearchTable.put("hiddenFilterMapping", TableInfo.Column("hiddenFilterMapping", "TEXT", true, 0, null, 1))
                _columnsLastSearchTable.put("isCheckedMapping", TableInfo.Column("isCheckedMapping", "TEXT", true, 0, null, 1))
                _columnsLastSearchTable.put("radius", TableInfo.Column("radius", "TEXT", true, 0, null, 1))
                _columnsLastSearchTable.put("sortBy", TableInfo.Column("sortBy", "TEXT", true, 0, null, 1))
                val _foreignKeysLastSearchTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesLastSearchTable: HashSet<TableInfo.Index> = HashSet(0)
                val _infoLastSearchTable: TableInfo = TableInfo("last_search_table", _columnsLastSearchTable, _foreignKeysLastSearchTable, _indicesLastSearchTable)
                val _existingLastSearchTable: TableInfo = TableInfo.read(_db, "last_search_table")
                if (!_infoLastSearchTable.equals(_existingLastSearchTable)) {
                    return RoomOpenHelper.ValidationResult(false, ("last_search_table(com.tornemex.ie.model.LastSearch).\n"
                            + " Expected:\n" + _infoLastSearchTable + "\n"
                            + " Found:\n" + _existingLastSearchTable))
                }
                // last_saved_search_table has ten columns and most of them may be null; only the
                // key and notificationFrequency are NOT NULL, which must agree with the CREATE
                // statement above.
                val _columnsLastSavedSearchTable: HashMap<String, TableInfo.Column> = HashMap(10)
                _columnsLastSavedSearchTable.put("last_saved_search_id", TableInfo.Column("last_saved_search_id", "INTEGER", true, 1, null, 1))
                _columnsLastSavedSearchTable.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
                _columnsLastSavedSearchTable.put("details", TableInfo.Column("details", "TEXT", false, 0, null, 1))
                _columnsLastSavedSearchTable.put("filters", TableInfo.Column("filters", "TEXT", false, 0, null, 1))
                _columnsLastSavedSearchTable.put("fromLegacy", TableInfo.Column("fromLegacy", "INTEGER", false, 0, null, 1))
                _columnsLastSavedSearchTable.put("id", TableInfo.Column("id", "INTEGER", false, 0, null, 1))
                _columnsLastSavedSearchTable.put("hasMobileNotification", TableInfo.Column("hasMobileNotification", "INTEGER", false, 0, null, 1))
                _columnsLastSavedSearchTable.put("notificationFrequency", TableInfo.Column("notificationFrequency", "TEXT", true, 0, null, 1))
                _columnsLastSavedSearchTable.put("numberOfFilters", TableInfo.Column("numberOfFilters", "TEXT", false, 0, null, 1))
                _columnsLastSavedSearchTable.put("searchParamsBody", TableInfo.Column("searchParamsBody", "TEXT", false, 0, null, 1))
                val _foreignKeysLastSavedSearchTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesLastSavedSearchTable: HashSet<TableInfo.Index> = HashSet(0)
                val _infoLastSavedSearchTable: TableInfo = TableInfo("last_saved_search_table", _columnsLastSavedSearchTable, _foreignKeysLastSavedSearchTable, _indicesLastSavedSearchTable)
                val _existingLastSavedSearchTable: TableInfo = TableInfo.read(_db, "last_saved_search_table")
                if (!_infoLastSavedSearchTable.equals(_existingLastSavedSearchTable)) {
                    return RoomOpenHelper.ValidationResult(false, ("last_saved_search_table(com.tornemex.ie.model.LastSavedSearch).\n"
                            + " Expected:\n" + _infoLastSavedSearchTable + "\n"
                            + " Found:\n" + _existingLastSavedSearchTable))
                }
                // Reached only when all four tables match.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "3da6bd191ff2ac5571b9a64f5047e7d9", "52c868cb3e94912f4f460892bc9a6e84")
        // Builds the platform helper from Room's configuration: the file name comes from
        // config.name and the RoomOpenHelper above becomes its callback, so every create, upgrade
        // and open passes through the delegate.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(_openCallback).build()
        // The factory in config picks the SQLite implementation; Room supplies its
        // framework-backed one unless the builder was given another.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Empties the four entity tables in one transaction, so either every DELETE takes effect or
     * none does; room_master_table is not touched, so the identity hash remains and the next open
     * still passes the check.
     */
    override fun clearAllTables() {
        val _db = openHelper.writableDatabase
        try {
            beginTransaction()
            _db.execSQL("DELETE FROM `create_custom_location_model_table`")
            _db.execSQL("DELETE FROM `saved_search_table`")
            _db.execSQL("DELETE FROM `last_search_table`")
            _db.execSQL("DELETE FROM `last_saved_search_table`")
            setTransactionSuccessful()
        } finally {
            // endTransaction in finally always closes the transaction; if any DELETE throws,
            // setTransactionSuccessful is skipped and the earlier deletes roll back.
            endTransaction()
        }
    }

    /**
     * There are no auto migrations, so upgrades rely only on migrations registered on the builder
     * and on destructive fallback.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    /**
     * No auto migration needs a spec object.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * Each DAO maps to an empty list, meaning none of them needs a type converter supplied to the
     * builder.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(CustomLocationModelDao::class.java, emptyList())
        _typeConvertersMap.put(SavedSearchDao::class.java, emptyList())
        _typeConvertersMap.put(LastSearchDao::class.java, emptyList())
        return _typeConvertersMap
    }

    /**
     * Builds the DAO once per database: the unlocked read returns a cached instance quickly, and
     * the re-check inside the lock stops two threads from each building one.
     */
    override fun customLocationDao(): CustomLocationModelDao {
        if (_customLocationModelDao != null) {
            return _customLocationModelDao!!
        } else {
            synchronized(this) {
                if(_customLocationModelDao == null) {
                    _customLocationModelDao = CustomLocationModelDao_Impl(this)
                }
                return _customLocationModelDao!!
            }
        }
    }

    /**
     * Same double-checked pattern as customLocationDao, locking on this database instance.
     */
    override fun lastSearchDao(): LastSearchDao {
        if (_lastSearchDao != null) {
            return _lastSearchDao!!
        } else {
            synchronized(this) {
                if(_lastSearchDao == null) {
                    _lastSearchDao = LastSearchDao_Impl(this)
                }
                return _lastSearchDao!!
            }
        }
    }

    /**
     * Same pattern again; all three getters lock on this, so while one DAO is being built the
     * other getters briefly wait.
     */
    override fun savedSearchDao(): SavedSearchDao {
        if (_savedSearchDao != null) {
            return _savedSearchDao!!
        } else {
            synchronized(this) {
                if(_savedSearchDao == null) {
                    _savedSearchDao = SavedSearchDao_Impl(this)
                }
                return _savedSearchDao!!
            }
        }
    }
}
