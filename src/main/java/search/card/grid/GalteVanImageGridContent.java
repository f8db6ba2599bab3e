/*
 * Holds one call's modifier, image list, index, enabled flag, ratio and two flag words so Compose
 * recomposition can repeat that call. Only the Composer is taken from each invoke.
 */
package search.card.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.tornemex.ie.ui.search.results.card.grid.GalteVanImageGridKt;
import com.tornemex.ie.ui.search.results.card.grid.GalteVanImageGridRatio;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-runs GalteVanImageGrid with the arguments captured at the first call.
 */
public final class GalteVanImageGridContent implements Function2 {

    public final Modifier modifier;

    public final List images;

    public final int index;

    public final boolean enabled;

    public final GalteVanImageGridRatio ratio;

    /**
     * Change bits of the original call. Replay sets bit 0 and then passes them through
     * updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Default-argument mask, passed through unchanged on every replay.
     */
    public final int defaultFlags;

    public GalteVanImageGridContent(Modifier modifier, List images, int index, boolean enabled, GalteVanImageGridRatio ratio, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.images = images;
        this.index = index;
        this.enabled = enabled;
        this.ratio = ratio;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer. It is unboxed only as a type check, and its
        // value is ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 sets the lowest bit, so changedFlags 6 becomes 7. The runtime reads that bit
        // as a request to run the body rather than skip it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        GalteVanImageGridKt.GalteVanImageGrid(this.modifier, this.images, this.index, this.enabled, this.ratio, composer, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
