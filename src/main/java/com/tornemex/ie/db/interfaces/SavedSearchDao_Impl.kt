/*
 * Implements SavedSearchDao on a Room database by storing each SPSavedSearch as one row of
 * saved_search_table. Writes go through an insertion adapter and an update adapter that flatten a
 * search into nine columns: converters turn filters, parameters, location and the two boolean maps
 * into strings, and the two enums are stored by name. Reads all go through querySavedSearches,
 * which maps cursor columns back, rebuilds each object, then closes the cursor and releases the
 * query. Both delete-by-id methods share one prepared statement, acquired before and released
 * after each call. Every non-suspend path first asserts that it is not inside a suspending
 * transaction, while the suspend methods run through CoroutinesRoom.execute.
 */
package com.tornemex.ie.db.interfaces

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import com.tornemex.ie.api.searchapi.request.model.SPRadius
import com.tornemex.ie.db.SPRoomDatabase_Impl
import com.tornemex.ie.db.typeconverters.BooleanFilterTypeConverter
import com.tornemex.ie.db.typeconverters.SPSavedSearchLocationTypeConverter
import com.tornemex.ie.db.typeconverters.SearchFilterTypeConverter
import com.tornemex.ie.db.typeconverters.SearchParamsTypeConverter
import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.model.SPSavedSearchLocation
import com.tornemex.ie.network.models.search.SortBy
import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.tornemex.ie.ui.search.create.main.DaftBaseFilter
import java.io.IOException
import java.util.concurrent.Callable
import org.json.JSONException

/**
 * Room's generated-style implementation; the database is passed in and every statement and adapter
 * is built against it.
 */
class SavedSearchDao_Impl(private val __db: SPRoomDatabase_Impl) : SavedSearchDao {
    /**
     * Builds and binds the INSERT statement used by insert.
     */
    private val __insertionAdapterOfSPSavedSearch: EntityInsertionAdapter<SPSavedSearch>

    private val __searchFilterTypeConverter: SearchFilterTypeConverter = SearchFilterTypeConverter

    private val __booleanFilterTypeConverter: BooleanFilterTypeConverter = BooleanFilterTypeConverter

    /**
     * Builds and binds the UPDATE statement; handle() runs it for the row whose savedSearchId
     * matches.
     */
    private val __updateAdapterOfSPSavedSearch: EntityDeletionOrUpdateAdapter<SPSavedSearch>

    /**
     * One reusable DELETE-by-id statement; callers must pair each acquire() with release(), or it
     * is not handed back for reuse.
     */
    private val __preparedStmtOfDeleteSavedSearchById: SharedSQLiteStatement

    init {
        this.__insertionAdapterOfSPSavedSearch = object : EntityInsertionAdapter<SPSavedSearch>(__db) {
            override fun createQuery(): String {
                // INSERT OR ABORT makes a constraint conflict fail with an exception and undo this
                // statement instead of overwriting an existing row.
                return "INSERT OR ABORT INTO `saved_search_table` (`savedSearchId`,`name`,`searchFilters`,`searchParamsBody`,`savedSearchLocation`,`sort`,`radius`,`hiddenFilterMapping`,`isCheckedMapping`) VALUES (?,?,?,?,?,?,?,?,?)"
            }

            // Bind indices 1 to 9 must follow the column order in createQuery; swapping two would
            // store a value under the wrong column.
            override fun bind(statement: SupportSQLiteStatement, value: SPSavedSearch) {
                statement.bindLong(1,
                        value.savedSearchId.toLong())
                statement.bindString(2, value.name)
                statement.bindString(3, SearchFilterTypeConverter.serializeSearchFilters(value.searchFilters))
                statement.bindString(4, SearchParamsTypeConverter.serializeSearchParams(value.searchParamsBody))
                statement.bindString(5,
                        SPSavedSearchLocationTypeConverter.serializeSavedSearchLocation(value.savedSearchLocation))
                // Enums are stored by constant name, and querySavedSearches reads them back with
                // valueOf, so renaming a SortBy or SPRadius constant makes older rows fail to
                // load.
                statement.bindString(6, value.sort.name)
                statement.bindString(7, value.radius.name)
                statement.bindString(8,
                        BooleanFilterTypeConverter.serializeHiddenFilterMap(value.hiddenFilterMapping))
                statement.bindString(9,
                        BooleanFilterTypeConverter.serializeHiddenFilterMap(value.isCheckedMapping))
            }
        }
        val __updateAdapterOfSPSavedSearch = object : EntityDeletionOrUpdateAdapter<SPSavedSearch>(__db) {
            override fun createQuery(): String {
                // On a uniqueness conflict, UPDATE OR REPLACE deletes the conflicting row and
                // applies this update rather than aborting.
                return "UPDATE OR REPLACE `saved_search_table` SET `savedSearchId` = ?,`name` = ?,`searchFilters` = ?,`searchParamsBody` = ?,`savedSearchLocation` = ?,`sort` = ?,`radius` = ?,`hiddenFilterMapping` = ?,`isCheckedMapping` = ? WHERE `savedSearchId` = ?"
            }

            override fun bind(statement: SupportSQLiteStatement, value: SPSavedSearch) {
                statement.bindLong(1,
                        value.savedSearchId.toLong())
                statement.bindString(2, value.name)
                statement.bindString(3, SearchFilterTypeConverter.serializeSearchFilters(value.searchFilters))
                statement.bindString(4, SearchParamsTypeConverter.serializeSearchParams(value.searchParamsBody))
                statement.bindString(5,
                        SPSavedSearchLocationTypeConverter.serializeSavedSearchLocation(value.savedSearchLocation))
                statement.bindString(6, value.sort.name)
                statement.bindString(7, value.radius.name)
                statement.bindString(8,
                        BooleanFilterTypeConverter.serializeHiddenFilterMap(value.hiddenFilterMapping))
                statement.bindString(9,
                        BooleanFilterTypeConverter.serializeHiddenFilterMap(value.isCheckedMapping))
                // Parameter 10 feeds the WHERE clause; for a search with id 7, parameter 1
                // rewrites savedSearchId to 7 and parameter 10 selects the row whose id is 7.
                statement.bindLong(10,
                        value.savedSearchId.toLong())
            }
        }
        this.__updateAdapterOfSPSavedSearch = __updateAdapterOfSPSavedSearch
        // These prepared statements are created against the database but never kept
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                return "DELETE FROM saved_search_table"
            }
        }
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                return "DELETE FROM saved_search_table WHERE name = ?"
            }
        }
        // The only delete statement kept; both delete-by-id methods reuse it.
        this.__preparedStmtOfDeleteSavedSearchById = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                return "DELETE FROM saved_search_table WHERE savedSearchId = ?"
            }
        }
    }

    /**
     * Runs on Room's coroutine path with inTransaction true, and returns the number of rows
     * deleted, which is 0 when no row has that id.
     */
    override suspend fun deleteSavedSearchByIdSuspend(savedSearchId: Long): Int {
        return CoroutinesRoom.execute(this.__db, true, object : Callable<Int> {
            override fun call(): Int {
                // The release in the outer finally returns the statement even if beginTransaction
                // or the delete throws.
                val _stmt: SupportSQLiteStatement = this@SavedSearchDao_Impl.__preparedStmtOfDeleteSavedSearchById.acquire()
                _stmt.bindLong(1, savedSearchId)
                try {
                    this@SavedSearchDao_Impl.__db.beginTransaction()
                    try {
                        val _result: Int = _stmt.executeUpdateDelete()
                        // Marking success before endTransaction makes the delete commit; if
                        // executeUpdateDelete throws, this is skipped and endTransaction rolls
                        // back.
                        this@SavedSearchDao_Impl.__db.setTransactionSuccessful()
                        return _result
                    } finally {
                        this@SavedSearchDao_Impl.__db.endTransaction()
                    }
                } finally {
                    this@SavedSearchDao_Impl.__preparedStmtOfDeleteSavedSearchById.release(_stmt)
                }
            }
        })
    }

    /**
     * Reads and parses every row on each access; nothing is cached, so the returned list is new
     * each time.
     */
    override val allSavedSearches: ArrayList<SPSavedSearch>
        get() = querySavedSearches(RoomSQLiteQuery.acquire("SELECT * FROM saved_search_table", 0))

    @Throws(IOException::class, JSONException::class)
    private fun querySavedSearches(_statement: RoomSQLiteQuery): ArrayList<SPSavedSearch> {
        // Room throws if this blocking read runs inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction()
        val _cursor: Cursor = this.__db.query(_statement, null)
        try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // IllegalArgumentException instead of reading the wrong field.
            val _cursorIndexOfSavedSearchId: Int = getColumnIndexOrThrow(_cursor, "savedSearchId")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfSearchFilters: Int = getColumnIndexOrThrow(_cursor, "searchFilters")
            val _cursorIndexOfSearchParamsBody: Int = getColumnIndexOrThrow(_cursor, "searchParamsBody")
            val _cursorIndexOfSavedSearchLocation: Int = getColumnIndexOrThrow(_cursor, "savedSearchLocation")
            val _cursorIndexOfSort: Int = getColumnIndexOrThrow(_cursor, "sort")
            val _cursorIndexOfRadius: Int = getColumnIndexOrThrow(_cursor, "radius")
            val _cursorIndexOfHiddenFilterMapping: Int = getColumnIndexOrThrow(_cursor, "hiddenFilterMapping")
            val _cursorIndexOfIsCheckedMapping: Int = getColumnIndexOrThrow(_cursor, "isCheckedMapping")
            // Presized to the cursor's row count so adding rows does not regrow the list.
            val _result: ArrayList<SPSavedSearch> = ArrayList<SPSavedSearch>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: SPSavedSearch
                val _tmpSavedSearchId: Long
                _tmpSavedSearchId = _cursor.getLong(_cursorIndexOfSavedSearchId)
                val _tmpName: String
                _tmpName = _cursor.getString(_cursorIndexOfName)
                val _tmpSearchFilters: MutableList<DaftBaseFilter>
                val _tmp: String
                _tmp = _cursor.getString(_cursorIndexOfSearchFilters)
                // A null from the converter makes the whole read fail with IllegalStateException,
                // not just skip this row; the next two columns follow the same rule.
                _tmpSearchFilters = SearchFilterTypeConverter.parseSearchFilters(_tmp)
                        ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<com.tornemex.ie.ui.search.create.main.DaftBaseFilter>', but it was NULL.")
                val _tmpSearchParamsBody: SearchParametersBody
                val _tmp_1: String
                _tmp_1 = _cursor.getString(_cursorIndexOfSearchParamsBody)
                _tmpSearchParamsBody = SearchParamsTypeConverter.parseSearchParams(_tmp_1)
                        ?: throw IllegalStateException("Expected NON-NULL 'com.tornemex.ie.network.models.search.parameters.SearchParametersBody', but it was NULL.")
                val _tmpSavedSearchLocation: SPSavedSearchLocation
                val _tmp_2: String
                _tmp_2 = _cursor.getString(_cursorIndexOfSavedSearchLocation)
                _tmpSavedSearchLocation =
                        SPSavedSearchLocationTypeConverter.parseSavedSearchLocation(_tmp_2)
                                ?: throw IllegalStateException("Expected NON-NULL 'com.tornemex.ie.model.SPSavedSearchLocation', but it was NULL.")
                val _tmpSort: SortBy
                val _tmp_3: String
                _tmp_3 = _cursor.getString(_cursorIndexOfSort)
                // valueOf throws IllegalArgumentException when the stored name matches no SortBy
                // constant; the radius column below behaves the same way.
                _tmpSort = SortBy.valueOf(_tmp_3)
                val _tmpRadius: SPRadius
                val _tmp_4: String
                _tmp_4 = _cursor.getString(_cursorIndexOfRadius)
                _tmpRadius = SPRadius.valueOf(_tmp_4)
                val _tmp_5: String
                _tmp_5 = _cursor.getString(_cursorIndexOfHiddenFilterMapping)
                // Both boolean-map columns share one parser and, unlike the columns above, have no
                // null check here.
                val _tmpHiddenFilterMapping = BooleanFilterTypeConverter.parseHiddenFilterMap(_tmp_5)
                val _tmp_6: String
                _tmp_6 = _cursor.getString(_cursorIndexOfIsCheckedMapping)
                val _tmpIsCheckedMapping = BooleanFilterTypeConverter.parseHiddenFilterMap(_tmp_6)
                _item =
                        SPSavedSearch(_tmpSavedSearchId, _tmpName, _tmpSearchFilters, _tmpSearchParamsBody, _tmpSavedSearchLocation, _tmpSort, _tmpRadius, _tmpHiddenFilterMapping, _tmpIsCheckedMapping)
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed and the query released whether the loop finishes or throws.
            _cursor.close()
            _statement.release()
        }
    }

    override suspend fun getSavedSearchCount(): Int {
        // COUNT(savedSearchId) counts only non-null ids and lets SQLite do the counting, so no row
        // is parsed.
        val _sql: String = "SELECT COUNT(savedSearchId) FROM saved_search_table"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Runs outside a transaction, and the CancellationSignal lets Room stop the query if the
        // calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, CancellationSignal(), object : Callable<Int> {
            override fun call(): Int {
                val _cursor: Cursor = this@SavedSearchDao_Impl.__db.query(_statement, null)
                try {
                    val _result: Int
                    // COUNT always yields one row, for example 3 for three saved searches; the 0
                    // fallback only covers a cursor with no rows.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0)
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // Released inside call() because the statement was acquired outside it and is
                    // used once.
                    _statement.release()
                }
            }
        })
    }

    /**
     * Counts by loading and parsing every row; with 3 saved searches it returns 3, but a row that
     * fails to parse throws instead of being counted.
     */
    override val savedSearchCount: Int
        get() = allSavedSearches.size

    override fun getSavedSearch(searchId: Long): SPSavedSearch {
        // Acquired with an argument count of 1 to match the single placeholder.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM saved_search_table WHERE savedSearchId = ?", 1)
        _statement.bindLong(1, searchId)
        // first() throws NoSuchElementException when no row has this id.
        return querySavedSearches(_statement).first()
    }

    /** A map search is one whose location was drawn on the map. */
    override fun getCountSavedMapSearches(): Int =
        allSavedSearches.count { it.savedSearchLocation.mapSearchCoords != null }

    override fun insert(savedSearch: SPSavedSearch) {
        __db.assertNotSuspendingTransaction()
        // runInTransaction commits the insert or rolls it back if the adapter throws.
        __db.runInTransaction(Runnable { __insertionAdapterOfSPSavedSearch.insert(savedSearch) })
    }

    override fun update(savedSearch: SPSavedSearch) {
        __db.assertNotSuspendingTransaction()
        // The Int that handle() returns is not passed on, so callers cannot tell whether any row
        // matched.
        __db.runInTransaction(Runnable { __updateAdapterOfSPSavedSearch.handle(savedSearch) })
    }

    override fun deleteSavedSearchById(savedSearchId: Long): Int {
        __db.assertNotSuspendingTransaction()
        // Acquired before the try, so release only runs when acquire succeeded.
        val _stmt = __preparedStmtOfDeleteSavedSearchById.acquire()
        _stmt.bindLong(1, savedSearchId)
        try {
            // Returns the number of rows deleted, for example 1 for an existing id or 0 for an
            // unknown one.
            return __db.runInTransaction(Callable { _stmt.executeUpdateDelete() })
        } finally {
            __preparedStmtOfDeleteSavedSearchById.release(_stmt)
        }
    }
}
