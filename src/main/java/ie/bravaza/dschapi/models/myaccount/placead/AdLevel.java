package ie.bravaza.dschapi.models.myaccount.placead;

/**
 * Enum to define which
 * ad promotion to apply
 */
public enum AdLevel {
    /**
     * Lowercase names, so name() returns them as written; renaming changes that text.
     */
    standard, featured, premium
}
