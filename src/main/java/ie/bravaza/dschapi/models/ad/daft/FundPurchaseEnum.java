/*
 * Closed set of two ways a purchase is funded: cash or mortgage.
 */
package ie.bravaza.dschapi.models.ad.daft;

public enum FundPurchaseEnum {
    CASH, MORTGAGE
}
