package com.tornemex.ie.db.interfaces;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tornemex.ie.model.entities.SPCreateCustomLocationModel;

/**
 * Insert adapter for custom locations. OR ABORT means a constraint conflict fails the insert
 * rather than replacing the stored row.
 */
class CustomLocationModelDao_Impl$1 extends EntityInsertionAdapter<SPCreateCustomLocationModel> {
    public CustomLocationModelDao_Impl$1(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR ABORT INTO `create_custom_location_model_table` (`id`,`name`,`streetName`,`latitude`,`longitude`,`county`,`city`,`area`,`postcode`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholder indexes follow the column list in b(): 1 is id, 2 is name, and so on through 9
     * for postcode. Moving a column in one place means moving it in the other.
     */
    @Override
    public final void d(SupportSQLiteStatement stmt, SPCreateCustomLocationModel value) {
        stmt.S(1, value.getId());
        stmt.q(2, value.getName());
        if (value.getStreetName() == null) {
            stmt.p0(3);
        } else {
            stmt.q(3, value.getStreetName());
        }
        if (value.getLatitude() == null) {
            stmt.p0(4);
        } else {
            stmt.A(4, value.getLatitude().doubleValue());
        }
        if (value.getLongitude() == null) {
            stmt.p0(5);
        } else {
            stmt.A(5, value.getLongitude().doubleValue());
        }
        if (value.getCounty() == null) {
            stmt.p0(6);
        } else {
            stmt.q(6, value.getCounty());
        }
        if (value.getCity() == null) {
            stmt.p0(7);
        } else {
            stmt.q(7, value.getCity());
        }
        if (value.getArea() == null) {
            stmt.p0(8);
        } else {
            stmt.q(8, value.getArea());
        }
        if (value.getPostcode() == null) {
            stmt.p0(9);
        } else {
            stmt.q(9, value.getPostcode());
        }
    }
}
