/*
 * Closed set of three seller kinds: branded agent, unbranded agent or private user.
 */
package ie.bravaza.dschapi.models.ad.daft;

public enum SellerType {
    BRANDED_AGENT, UNBRANDED_AGENT, PRIVATE_USER
}
