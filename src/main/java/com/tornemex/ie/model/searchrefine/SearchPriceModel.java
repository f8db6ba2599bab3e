/*
 * Converts between prices and list positions: prices turns an index into a price, and pricesIndex
 * turns a price back into its index.
 */
package com.tornemex.ie.model.searchrefine;

import android.util.SparseIntArray;

public class SearchPriceModel {
    public int minPrice;
    public int maxPrice;

    public SparseIntArray pricesIndex;
    public int[] prices;

    /**
     * Falls back to 0 for a null price, a missing map or an unknown key; with keys {100→0, 200→1},
     * 200 gives 1 and 150 gives 0.
     */
    public Integer getIndexForPrice(Integer price) {
        return (price == null || pricesIndex == null || pricesIndex.indexOfKey(price) == -1) ? 0 : pricesIndex.get(price);
    }
    /**
     * Has no range check, so an index outside prices throws ArrayIndexOutOfBoundsException.
     */
    public Integer getPriceForIndex(int index) {
        return prices[index];
    }
}
