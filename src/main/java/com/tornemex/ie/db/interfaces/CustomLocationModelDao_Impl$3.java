/*
 * Holds a reusable statement with no placeholders that empties create_custom_location_model_table
 * completely.
 */
package com.tornemex.ie.db.interfaces;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class CustomLocationModelDao_Impl$3 extends SharedSQLiteStatement {
    public CustomLocationModelDao_Impl$3(RoomDatabase database) {
        super(database);
    }

    @Override
    protected final String createQuery() {
        return "DELETE FROM create_custom_location_model_table";
    }
}
