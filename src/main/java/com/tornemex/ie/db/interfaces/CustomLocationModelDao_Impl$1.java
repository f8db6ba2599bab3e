/*
 * Tells Room's insertion adapter how to write one SPCreateCustomLocationModel as a table row.
 * createQuery supplies an INSERT with nine placeholders, and bind fills them from the model's
 * getters in the same column order. With OR ABORT, a constraint conflict makes the statement fail
 * and Room throws, so the existing row is never replaced.
 */
package com.tornemex.ie.db.interfaces;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tornemex.ie.model.entities.SPCreateCustomLocationModel;

class CustomLocationModelDao_Impl$1 extends EntityInsertionAdapter<SPCreateCustomLocationModel> {
    public CustomLocationModelDao_Impl$1(RoomDatabase database) {
        super(database);
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR ABORT INTO `create_custom_location_model_table` (`id`,`name`,`streetName`,`latitude`,`longitude`,`county`,`city`,`area`,`postcode`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected final void bind(SupportSQLiteStatement stmt, SPCreateCustomLocationModel value) {
        // Placeholder indexes start at 1 and follow the column list in createQuery. id and name
        // are bound with no null check.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        // Each optional column is bound as SQL NULL when its getter returns null, because the
        // typed bind calls need an actual value.
        if (value.getStreetName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getStreetName());
        }
        if (value.getLatitude() == null) {
            stmt.bindNull(4);
        } else {
            // Latitude and longitude are boxed Doubles, so they are unboxed only after the null
            // check. Unboxing null would throw a NullPointerException.
            stmt.bindDouble(4, value.getLatitude().doubleValue());
        }
        if (value.getLongitude() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindDouble(5, value.getLongitude().doubleValue());
        }
        if (value.getCounty() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getCounty());
        }
        if (value.getCity() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getCity());
        }
        if (value.getArea() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getArea());
        }
        if (value.getPostcode() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.getPostcode());
        }
    }
}
