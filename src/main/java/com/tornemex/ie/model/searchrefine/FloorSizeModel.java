/*
 * Pairs a name with a nullable Integer size; toString returns only the name.
 */
package com.tornemex.ie.model.searchrefine;

public class FloorSizeModel {
    public String name;
    public Integer size;

    @Override
    public String toString() {
        return name;
    }
}
