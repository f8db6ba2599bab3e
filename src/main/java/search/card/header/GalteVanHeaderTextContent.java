/*
 * Holds the spacing, title, subtitle and color for a header text call and repeats the call on each
 * invoke with the Composer passed in.
 */
package search.card.header;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.tornemex.ie.ui.search.results.card.header.GalteVanHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes GalteVanHeaderText with the values captured at the first call.
 */
public final class GalteVanHeaderTextContent implements Function2 {
    /**
     * Spacing comes first in both the constructor and the callee, ahead of the two strings.
     */
    public final float spacing;
    /**
     * title and subtitle are both Strings, so their order must match the callee's, or the two
     * texts would swap without any compile error.
     */
    public final String title;
    public final String subtitle;
    public final long color;
    public final int changedFlags;

    public GalteVanHeaderTextContent(float spacing, String title, String subtitle, long color, int changedFlags) {
        this.spacing = spacing;
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only type-checked through getClass().
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing 1 into changedFlags, so 0 becomes 1, marks the replay to run the text body rather
        // than skip it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        GalteVanHeaderKt.GalteVanHeaderText(spacing, title, subtitle, color, composer, changed);
        return Unit.INSTANCE;
    }
}
