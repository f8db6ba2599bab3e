/*
 * Holds two private status strings for purchased history reports.
 */
package ie.bravaza.dschapi.models.vehicles;

public final class PurchasedHistoryReportKt {
    private static final String DOWNLOAD = "DOWNLOAD";
    private static final String PROCESSING = "PROCESSING";
}
