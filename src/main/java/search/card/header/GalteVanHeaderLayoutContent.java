/*
 * Stores a header layout call's layout objects, text, size, color and two text styles. Compose can
 * then repeat the call with whatever Composer it supplies during recomposition.
 */
package search.card.header;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.tornemex.ie.core.model.ad.Header;
import com.tornemex.ie.ui.search.results.card.GalteVanLayout;
import com.tornemex.ie.ui.search.results.card.header.GalteVanHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for GalteVanHeaderLayout. Every argument is captured once and replayed in the same
 * order on each invoke.
 */
public final class GalteVanHeaderLayoutContent implements Function2
{
    public final GalteVanLayout layout;
    public final Header.Layout headerLayout;
    public final String text;
    /**
     * Sizes are kept as raw floats, with no conversion between capture and replay.
     */
    public final float width;
    public final float height;
    /**
     * Color value as a long, forwarded unchanged.
     */
    public final long color;
    public final TextStyle titleStyle;
    public final TextStyle subtitleStyle;
    /**
     * Change bits from the original call. Replay alters only bit 0 before updateChangedFlags.
     */
    public final int changedFlags;

    public GalteVanHeaderLayoutContent(GalteVanLayout layout, Header.Layout headerLayout, String text, float width, float height, long color, TextStyle titleStyle, TextStyle subtitleStyle, int changedFlags)
    {
        this.layout = layout;
        this.headerLayout = headerLayout;
        this.text = text;
        this.width = width;
        this.height = height;
        this.color = color;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        // getClass() on the cast Integer throws for a null or non-Integer second argument, and the
        // value itself is unused.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // With changedFlags 0 the OR yields 1, so the replayed header runs its body rather than
        // skipping.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Width and height share a type, and so do the two styles, so a swap in this argument list
        // would compile without error and silently change the layout.
        GalteVanHeaderKt.GalteVanHeaderLayout(layout, headerLayout, text, width, height, color, titleStyle, subtitleStyle, composer, changed);
        return Unit.INSTANCE;
    }
}
