/*
 * Immutable holder of page branding: a standard logo, a square logo and a background colour. The
 * annotation asks Moshi for a generated JSON adapter. No constructor argument is checked, so any
 * getter may return null.
 */
package ie.bravaza.dschapi.models;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class PageBranding {
    private final String standardLogo;

    private final String squareLogo;

    private final String backgroundColour;

    public PageBranding(String standardLogo, String squareLogo, String backgroundColour) {
        this.standardLogo = standardLogo;
        this.squareLogo = squareLogo;
        this.backgroundColour = backgroundColour;
    }

    public final String getBackgroundColour() {
        return this.backgroundColour;
    }

    public final String getSquareLogo() {
        return this.squareLogo;
    }

    public final String getStandardLogo() {
        return this.standardLogo;
    }
}
