/*
 * Records one of two card calls and replays it. The Object field ratio is shared between a grid
 * ratio in kind 0 and a Modifier in kind 1, and invoke casts it back. The two kinds also use their
 * ints differently: kind 0 builds its mask from changedFlags and passes selectedIndex as an
 * ordinary argument, while kind 1 builds its mask from selectedIndex and passes changedFlags after
 * the mask. These roles stay correct only while each constructor's argument positions stay
 * unchanged.
 */
package galtevan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.tornemex.ie.core.model.ad.Configuration;
import com.tornemex.ie.core.model.ad.Gallery;
import com.tornemex.ie.ui.search.results.card.GalteVanKt;
import com.tornemex.ie.ui.search.results.card.GalteVanLayout;
import com.tornemex.ie.ui.search.results.card.gallery.GalteVanGalleryKt;
import com.tornemex.ie.ui.search.results.card.grid.GalteVanImageGridRatio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stores arguments for a repeated composable call. Kind 0 re-runs GalteVanImageHorizontal and kind
 * 1 re-runs GalteVanGallery.
 */
public final class GalteVanGalleryRowContent implements Function2 {
    public final int kind;
    public final Object ratio;
    public final Gallery gallery;
    public final Configuration configuration;
    public final GalteVanLayout layout;
    public final Function0 onClick;
    public final Function1 onItemClick;
    public final int selectedIndex;
    public final int changedFlags;

    // Horizontal image card; ratio holds the grid ratio
    public GalteVanGalleryRowContent(Gallery gallery, Configuration configuration, GalteVanLayout layout,
                          Function0 onClick, GalteVanImageGridRatio ratio, int selectedIndex,
                          Function1 onItemClick, int changedFlags) {
        // Kind 0 keeps no Modifier, and GalteVanImageHorizontal is called without one.
        this.kind = 0;
        this.gallery = gallery;
        this.configuration = configuration;
        this.layout = layout;
        this.onClick = onClick;
        this.ratio = ratio;
        this.selectedIndex = selectedIndex;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
    }

    // Gallery card; ratio holds the modifier
    public GalteVanGalleryRowContent(Modifier modifier, Gallery gallery, Configuration configuration,
                          GalteVanLayout layout, Function0 onClick, Function1 onItemClick,
                          int selectedIndex, int changedFlags) {
        this.kind = 1;
        this.ratio = modifier;
        this.gallery = gallery;
        this.configuration = configuration;
        this.layout = layout;
        this.onClick = onClick;
        this.onItemClick = onItemClick;
        this.selectedIndex = selectedIndex;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Any kind other than 0 takes the GalteVanGallery branch.
        if (kind == 0) {
            // A stored changedFlags of 10, for example, becomes 11 before updateChangedFlags.
            int nextChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            Gallery gallery = this.gallery;
            Configuration configuration = this.configuration;
            GalteVanLayout layout = this.layout;
            // A kind 0 holder always has a GalteVanImageGridRatio here, since only that
            // constructor sets kind 0.
            GalteVanImageGridRatio ratio = (GalteVanImageGridRatio) this.ratio;
            int selected = this.selectedIndex;
            Function1 onItemClick = this.onItemClick;
            // Arguments keep the kind 0 constructor's order, with the Composer and mask appended
            // at the end.
            GalteVanKt.GalteVanImageHorizontal(
                gallery, configuration, layout, this.onClick, ratio,
                selected, onItemClick, composer, nextChanged
            );
            return Unit.INSTANCE;
        } else {
            // Here selectedIndex is the mask source: a stored 4 is forwarded as
            // updateChangedFlags(5), and selectedIndex is not passed anywhere else in this branch.
            int nextChanged = RecomposeScopeImplKt.updateChangedFlags(this.selectedIndex | 1);
            // Casting back to Modifier works only because the kind 1 constructor stored a Modifier
            // in ratio.
            Modifier modifier = (Modifier) this.ratio;
            Gallery gallery = this.gallery;
            Configuration configuration = this.configuration;
            Function1 onItemClick = this.onItemClick;
            int changedFlags = this.changedFlags;
            // GalteVanGallery takes onItemClick right after onClick, then the Composer, the
            // derived mask and finally changedFlags unchanged.
            GalteVanGalleryKt.GalteVanGallery(
                modifier, gallery, configuration, this.layout, this.onClick,
                onItemClick, composer, nextChanged, changedFlags
            );
            return Unit.INSTANCE;
        }
    }
}
