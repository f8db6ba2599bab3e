/*
 * Holds one reason for reporting an ad as an immutable id, title and text, read through final
 * getters. A mask constructor substitutes defaults (id 0, null title, null text); the no-argument
 * constructor and the JSON adapter both use it.
 */
package ie.bravaza.dschapi.models.ad;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.DefaultConstructorMarker;

@JsonClass(generateAdapter = true)
public class ReportAdReason {

    private final Integer id;
    private final String title;
    private final String text;

    public ReportAdReason(Integer id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }

    // Applies defaults for every argument whose bit is set in the mask
    public ReportAdReason(Integer id, String title, String text, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects the id default of 0, bit 2 a null title and bit 4 a null text, so mask 5
        // keeps only the given title.
        this((mask & 1) != 0 ? Integer.valueOf(0) : id, (mask & 2) != 0 ? (String)null : title, (mask & 4) != 0 ? (String)null : text);
    }

    public ReportAdReason() {
        // Mask 7 sets all three bits, which gives id 0 with a null title and a null text.
        this((Integer)null, (String)null, (String)null, 7, (DefaultConstructorMarker)null);
    }
}
