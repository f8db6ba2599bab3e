/*
 * Holds one private int constant, set to two, that is visible only inside this class.
 */
package ie.bravaza.dschapi.models.donedeal.bundles;

public final class OPPABundleKt {

    private static final int DECIMAL_POSITION = 2;
}
