/*
 * Captures the arguments of a header call that also takes a Modifier and rebuilds that call for
 * each Composer the runtime supplies. Unlike the layout variant, it carries no text or size
 * values.
 */
package search.card.header;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.tornemex.ie.core.model.ad.Header;
import com.tornemex.ie.ui.search.results.card.GalteVanLayout;
import com.tornemex.ie.ui.search.results.card.header.GalteVanHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for GalteVanHeader. Constructor arguments are stored and replayed in the same
 * order on each invoke.
 */
public final class GalteVanHeaderModifierContent implements Function2 {
    /**
     * Color value as a long, forwarded unchanged in second position.
     */
    public final long color;

    /**
     * Constructor order differs from field declaration order. textStyle becomes titleStyle and
     * textStyle2 becomes subtitleStyle, and invoke relies on that mapping.
     */
    public GalteVanHeaderModifierContent(Header.Layout headerLayout, long color, GalteVanLayout galteVanLayout, TextStyle textStyle, TextStyle textStyle2, Modifier modifier, int changedFlags) {
        this.headerLayout = headerLayout;
        this.color = color;
        this.layout = galteVanLayout;
        this.titleStyle = textStyle;
        this.subtitleStyle = textStyle2;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
    public final Header.Layout headerLayout;
    public final GalteVanLayout layout;
    public final TextStyle titleStyle;
    public final TextStyle subtitleStyle;
    public final Modifier modifier;
    /**
     * Change bits of the captured call, with bit 0 set on each replay.
     */
    public final int changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        // The Integer argument is unboxed only to check its type.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The callee takes headerLayout before color and layout, matching the constructor's
        // parameter order rather than the field order.
        GalteVanHeaderKt.GalteVanHeader(headerLayout, color, layout, titleStyle, subtitleStyle, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
