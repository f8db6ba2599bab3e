/*
 * Pairs a name with a nullable Integer type; toString returns only the name.
 */
package com.tornemex.ie.model.searchrefine;

public class ContractTypeModel {
    public String name;
    public Integer type;
    @Override
    public String toString() {
        return name;
    }
}
