/*
 * Re-invokes one of two image grid composables with a stored list, ratio and modifier. Mode 0
 * calls PrimaryImageGrid and any other mode calls SecondaryImageGrid. The Composer comes from each
 * invoke, and everything else is fixed at construction.
 */
package search.card.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.tornemex.ie.ui.search.results.card.grid.GalteVanImageGridKt;
import com.tornemex.ie.ui.search.results.card.grid.GalteVanImageGridRatio;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GalteVanImageGridSlotContent implements Function2 {

    /**
     * Fixed at construction, so a given instance replays the same grid every time.
     */
    public final int mode;

    /**
     * Held by reference, so later changes to this list are seen by later replays.
     */
    public final ArrayList images;

    public final GalteVanImageGridRatio ratio;

    public final Modifier modifier;

    public final int changedFlags;

    public GalteVanImageGridSlotContent(ArrayList images, GalteVanImageGridRatio ratio, Modifier modifier, int changedFlags, int mode) {
        this.mode = mode;
        this.images = images;
        this.ratio = ratio;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        // The Integer second argument is unboxed only as a type check and then discarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Both branches set bit 0 before updateChangedFlags, turning changedFlags 4 into
                // 5, so the grid body runs instead of being skipped.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GalteVanImageGridKt.PrimaryImageGrid(this.images, this.ratio, this.modifier, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GalteVanImageGridKt.SecondaryImageGrid(this.images, this.ratio, this.modifier, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
