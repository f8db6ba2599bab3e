/*
 * Lists how often saved search results are delivered. Each constant stores a string equal to its
 * name, except UNKNOWN.
 */
package ie.bravaza.dschapi.models.search.donedeal;

/**
 * frequency of delivery of save search results.
 */

public enum SaveSearchFrequency {
    OFF("OFF"),
    DAILY("DAILY"),
    INSTANT("INSTANT"),
    /**
     * UNKNOWN stores the mixed-case "Unknown", unlike the uppercase strings of the other
     * constants.
     */
    UNKNOWN("Unknown");

    private final String frequency;

    SaveSearchFrequency(String frequency) {
        this.frequency = frequency;
    }

    public final String getFrequency() {
        return this.frequency;
    }
}
