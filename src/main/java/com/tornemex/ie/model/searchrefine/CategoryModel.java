/*
 * Pairs a display name with an AdType; toString returns only the name, or null if it is unset.
 */
package com.tornemex.ie.model.searchrefine;

import com.tornemex.ie.model.adtypes.AdType;

public class CategoryModel {

    public String name;
    public AdType adType;
    @Override
    public String toString() {
        return name;
    }
}
