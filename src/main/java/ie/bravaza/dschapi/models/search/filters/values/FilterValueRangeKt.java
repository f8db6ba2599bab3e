/*
 * Private string constants for building range-filter labels: unit names and symbols, a euro sign,
 * a per-month suffix, "All" captions, "From"/"Above"/"Below" prefixes and a dash separator, plus
 * an integer sentinel and a "Float" type name.
 */
package ie.bravaza.dschapi.models.search.filters.values;

public final class FilterValueRangeKt {
    private static final String LITRES = "Litres";
    private static final String KILOMETERS = "Kilometres";
    /**
     * The symbols end in a space, so a number can follow them directly without adding a separator.
     */
    private static final String LITRES_SYMBOL = "L ";
    private static final String KILOMETERS_SYMBOL = "KM ";
    private static final String EURO = "Euro";
    /**
     * The leading space lets this suffix be appended straight after an amount.
     */
    private static final String PER_MONTH = " p/m";
    private static final String EURO_SYMBOL = "€";
    private static final String ALL = "All";
    private static final String ALL_MONTHLY_PRICES = "All Monthly Prices";
    private static final String FROM = "From ";
    private static final String ABOVE = "Above ";
    private static final String BELOW = "Below ";
    /**
     * The spaces on both sides let two values be joined into a range without extra padding.
     */
    private static final String DASH = " - ";
    /**
     * Holds -1, which is kept as the marker for an integer value that is not valid.
     */
    private static final int INVALID_INT_VALUE = -1;
    private static final String FLOAT = "Float";
}
