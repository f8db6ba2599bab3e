/*
 * Names the kinds of search filter. Each constant stores a variant string identical to its own
 * name, so getVariant and name() return the same text.
 */
package ie.bravaza.dschapi.models.search;

/** enum of search filter kinds.
 */
public enum SearchFilterVariants {
    DONEDEAL_DEFAULT("DONEDEAL_DEFAULT"),
    DONEDEAL_TAG("DONEDEAL_TAG"),
    DONEDEAL_PRICE_DROPDOWN("DONEDEAL_PRICE_DROPDOWN"),
    DONEDEAL_PRICE_DROPDOWN_PPM("DONEDEAL_PRICE_DROPDOWN_PPM"),
    DONEDEAL_MAKE_MODEL("DONEDEAL_MAKE_MODEL"),
    DONEDEAL_MAKE_MODEL_TRIM("DONEDEAL_MAKE_MODEL_TRIM");

    private final String variant;

    SearchFilterVariants(String variant) {
        this.variant = variant;
    }

    public final String getVariant() {
        return this.variant;
    }
}
