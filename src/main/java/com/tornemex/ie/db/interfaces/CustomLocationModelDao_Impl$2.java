/*
 * Supplies the delete-by-id statement for Room's deletion adapter. bind passes only the model's
 * id, so the object's other fields play no part in the match, and an id with no matching row
 * deletes nothing.
 */
package com.tornemex.ie.db.interfaces;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tornemex.ie.model.entities.SPCreateCustomLocationModel;

class CustomLocationModelDao_Impl$2 extends EntityDeletionOrUpdateAdapter<SPCreateCustomLocationModel> {
    public CustomLocationModelDao_Impl$2(RoomDatabase database) {
        super(database);
    }

    @Override
    protected final String createQuery() {
        return "DELETE FROM `create_custom_location_model_table` WHERE `id` = ?";
    }

    @Override
    protected final void bind(SupportSQLiteStatement stmt, SPCreateCustomLocationModel value) {
        stmt.bindLong(1, value.getId());
    }
}
