/*
 * Pairs a room type code with a display name; toString returns the name, and the constructor takes
 * the code before the name.
 */
package com.tornemex.ie.model.searchrefine;

public class RoomTypeModel {
    public String name;
    public String roomTypeCode;

    public RoomTypeModel(String code, String name) {
        this.roomTypeCode = code;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
