/*
 * Replays one of two pager indicator composables with the same modifier, PagerState, page index
 * and mask. Kind 0 selects ScrollingPagerIndicatorRow and any other kind selects
 * PagerIndicatorRow. Both branches build the mask the same way, so kind only decides which
 * function is called.
 */
package gallerycard;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.tornemex.ie.ui.search.results.card.gallery.GalteVanGalleryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerGalleryContent implements Function2 {
    public final Modifier modifier;
    /**
     * The same PagerState instance is passed to every replay.
     */
    public final PagerState pagerState;
    public final int pageIndex;
    public final int changedFlags;
    /**
     * Only 0 is tested, so a kind of 1, 2 or -1 takes the PagerIndicatorRow branch.
     */
    public final int kind;

    public PagerGalleryContent(Modifier modifier, PagerState pagerState, int pageIndex, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.pagerState = pagerState;
        this.pageIndex = pageIndex;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        if (kind == 0) {
            // The stored mask with bit 0 forced on, so 2 becomes 3, is passed through
            // updateChangedFlags.
            int nextChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            PagerState pagerState = this.pagerState;
            int pageIndex = this.pageIndex;
            GalteVanGalleryKt.ScrollingPagerIndicatorRow(
                this.modifier, pagerState, pageIndex, composer, nextChanged
            );
            return Unit.INSTANCE;
        } else {
            int nextChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            PagerState pagerState = this.pagerState;
            int pageIndex = this.pageIndex;
            GalteVanGalleryKt.PagerIndicatorRow(
                this.modifier, pagerState, pageIndex, composer, nextChanged
            );
            return Unit.INSTANCE;
        }
    }
}
