/*
 * Area units, each carrying a string equal to its own constant name, returned by getUnit.
 */
package ie.bravaza.dschapi.models.ad.daft;

public enum Unit {
    METRES_SQUARED("METRES_SQUARED"),
    ACRES("ACRES");

    private final String unit;

    Unit(String unit) {
        this.unit = unit;
    }

    public final String getUnit() {
        return this.unit;
    }
}
