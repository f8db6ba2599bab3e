/*
 * Pairs an int code with a name; toString returns only the name, or null if it is unset.
 */
package com.tornemex.ie.model.searchrefine;

public class AdvancedModel {
    public int advancedCode;
    public String name;
    @Override
    public String toString() {
        return name;
    }
}
