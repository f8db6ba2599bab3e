/*
 * Ad constants: a currency key and view identifiers, plus status names and a panel limit that are
 * visible only within this package.
 */
package ie.bravaza.dschapi.models.ad.donedeal;

public final class DoneDealAdvertKt {

	private final static String CURRENCY = "currency";

	public static final String NON_FEED_AD = "NonFeedAd::AdView";

	public static final String FEED_AD = "FeedAd::AdView";

	static final String PUBLISHED = "Published";

	static final String REMOVED = "Removed";

	static final String PENDING = "Pending";

	static final int MAX_BENEFITS_APPROVED_PROGRAMME_PANEL = 4;
}
