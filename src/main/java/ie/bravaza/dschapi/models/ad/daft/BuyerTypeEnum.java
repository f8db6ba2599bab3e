/*
 * Closed set of two buyer kinds: first-time buyer or mover.
 */
package ie.bravaza.dschapi.models.ad.daft;

public enum BuyerTypeEnum {
    FIRST_TIME_BUYER, MOVER
}
