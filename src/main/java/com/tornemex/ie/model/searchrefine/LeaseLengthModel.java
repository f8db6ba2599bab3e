/*
 * Pairs a name with a nullable Integer lease length; toString returns only the name.
 */
package com.tornemex.ie.model.searchrefine;

public class LeaseLengthModel {

    public String name;
    public Integer leaseLength;
    @Override
    public String toString() {
        return name;
    }
}
