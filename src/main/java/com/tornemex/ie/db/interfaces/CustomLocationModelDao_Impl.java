/*
 * Implements the custom-location DAO on top of the Room database. insert and delete each run a
 * single adapter call inside a transaction, and getAllCustomLocations reads every row, sorted by
 * name, into SPCreateCustomLocationModel objects. The two adapters built in the constructor share
 * the database object, which runs their statements. Each write marks its transaction successful
 * only after the adapter returns and ends it in finally, so an exception from the adapter rolls
 * the change back. Every method first asserts that it is not running inside a suspending
 * transaction.
 */
package com.tornemex.ie.db.interfaces;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.tornemex.ie.db.SPRoomDatabase_Impl;
import com.tornemex.ie.model.entities.SPCreateCustomLocationModel;

import java.util.ArrayList;

public final class CustomLocationModelDao_Impl implements CustomLocationModelDao {
    /**
     * Shared by both adapters and by the query method. It provides the transactions and runs the
     * cursor queries.
     */
    public final SPRoomDatabase_Impl database;

    public final EntityInsertionAdapter<SPCreateCustomLocationModel> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<SPCreateCustomLocationModel> deletionAdapter;

    public CustomLocationModelDao_Impl(SPRoomDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new CustomLocationModelDao_Impl$1(database);
        this.deletionAdapter = new CustomLocationModelDao_Impl$2(database);
        new CustomLocationModelDao_Impl$3(database);
    }

    @Override
    public final long insert(SPCreateCustomLocationModel customLocation) {
        // Throws IllegalStateException if the calling thread is inside a suspending transaction,
        // which this blocking call must not join.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the new row's rowid. An ABORT conflict throws instead, which skips
            // setTransactionSuccessful.
            long id = this.insertionAdapter.insertAndReturnId(customLocation);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            // Always runs. It commits only if setTransactionSuccessful was reached and rolls back
            // otherwise.
            this.database.endTransaction();
        }
    }

    @Override
    public final int delete(SPCreateCustomLocationModel customLocation) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows whose id matched, or 0 when none did.
            int rows = this.deletionAdapter.handle(customLocation);
            this.database.setTransactionSuccessful();
            return rows;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList<SPCreateCustomLocationModel> getAllCustomLocations() {
        ArrayList<SPCreateCustomLocationModel> _result;
        String _sql = "SELECT * from create_custom_location_model_table ORDER BY name ASC";
        // Takes zero bind arguments because the SQL has no placeholders. The pooled query is
        // released in finally.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // A null cancellation signal means the query cannot be cancelled partway through.
        Cursor _cursor = this.database.query(_statement, null);
        try {
            // Column indexes are looked up by name once, before the loop. A missing column throws
            // IllegalArgumentException instead of returning -1.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfStreetName = CursorUtil.getColumnIndexOrThrow(_cursor, "streetName");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
            int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
            int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
            // Sizes the list to the row count in advance. An empty table gives an empty list, not
            // null.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Double _tmpLongitude;
                // id and name are read without an isNull check, which matches the insert binding
                // them directly.
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpName = _cursor.getString(_cursorIndexOfName);
                // isNull is checked first so that a SQL NULL stays a Java null rather than
                // whatever value the typed getter returns for NULL.
                String _tmpStreetName = _cursor.isNull(_cursorIndexOfStreetName) ? null : _cursor.getString(_cursorIndexOfStreetName);
                Double _tmpLatitude = _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getDouble(_cursorIndexOfLatitude);
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                String _tmpCounty = _cursor.isNull(_cursorIndexOfCounty) ? null : _cursor.getString(_cursorIndexOfCounty);
                String _tmpCity = _cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity);
                String _tmpArea = _cursor.isNull(_cursorIndexOfArea) ? null : _cursor.getString(_cursorIndexOfArea);
                String _tmpPostcode = _cursor.isNull(_cursorIndexOfPostcode) ? null : _cursor.getString(_cursorIndexOfPostcode);
                // The argument order must match the model constructor: id, name, street, latitude,
                // longitude, county, city, area, postcode.
                _result.add(new SPCreateCustomLocationModel(_tmpId, _tmpName, _tmpStreetName, _tmpLatitude, _tmpLongitude, _tmpCounty, _tmpCity, _tmpArea, _tmpPostcode));
            }
        } finally {
            // Closes the cursor and releases the pooled query even if a column lookup throws, so
            // neither is left open.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }
}
