/*
 * Enumerates geographic search modes, each carrying the string value that getStringValue returns.
 */
package ie.bravaza.dschapi.models.search.parameters;

public enum GeoSearchType {
    STORED_SHAPES("STORED_SHAPES"),
    POINT_AND_RADIUS("POINT_AND_RADIUS"),
    CUSTOM_SHAPES("CUSTOM_SHAPES"),
    /**
     * The string value "BBOX" differs from the constant name, so name() and getStringValue() give
     * different text for this constant only.
     */
    MAP_SEARCH("BBOX");

    private final String stringValue;

    GeoSearchType(String str) {
        this.stringValue = str;
    }

    public final String getStringValue() {
        return this.stringValue;
    }
}
