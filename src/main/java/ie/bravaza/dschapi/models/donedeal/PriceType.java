/*
 * Three price kinds: none, a single price, or a price per month.
 */
package ie.bravaza.dschapi.models.donedeal;

public enum PriceType {
    NONE,
    PRICE,
    PRICE_PER_MONTH
}
