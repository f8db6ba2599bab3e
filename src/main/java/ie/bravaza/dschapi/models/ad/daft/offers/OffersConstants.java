/*
 * String status values for single offers, bidders and ad offers, kept as constants in a class that
 * creates only its own shared INSTANCE.
 */
package ie.bravaza.dschapi.models.ad.daft.offers;

public final class OffersConstants {

    public static final String SINGLE_OFFER_STATUS_WON = "WON";
    public static final String SINGLE_OFFER_STATUS_WITHDRAWN = "WITHDRAWN";

    public static final OffersConstants INSTANCE = new OffersConstants();
    public static final String BIDDER_STATUS_PENDING = "PENDING";
    public static final String BIDDER_STATUS_APPROVED = "APPROVED";

    public static final String AD_OFFER_STATUS_OPENED = "OPENED";
    public static final String AD_OFFER_STATUS_CLOSED = "CLOSED";

    /**
     * Same string as BIDDER_STATUS_APPROVED, so a raw value alone does not show which kind of
     * status it is.
     */
    public static final String SINGLE_OFFER_STATUS_APPROVED = "APPROVED";

    public static final String AD_OFFER_STATUS_CANCELLED = "CANCELLED";

    private OffersConstants() {
        // empty to prevent init
    }

}
