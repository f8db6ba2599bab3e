/*
 * Holds two private property-name strings for vehicle data.
 */
package ie.bravaza.dschapi.models.vehicles;

public final class VehicleDataKt {
    private static final String PROPERTY_ENGINESIZE = "engineSize";
    private static final String PROPERTY_SHOW_GREENLIGHT = "showGreenlight";
}
