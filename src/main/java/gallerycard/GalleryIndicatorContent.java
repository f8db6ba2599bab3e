/*
 * Stores a position, a total and a mask, and on each invoke calls PagerDot with the first two
 * unchanged plus the Composer and a mask derived from the third.
 */
package gallerycard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.tornemex.ie.ui.search.results.card.gallery.GalteVanGalleryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GalleryIndicatorContent implements Function2 {
    public final int position;
    public final int total;
    public final int changedFlags;

    public GalleryIndicatorContent(int position, int total, int changedFlags) {
        this.position = position;
        this.total = total;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Bit 0 is forced on, so a stored 4 becomes 5 before updateChangedFlags.
        int nextChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        GalteVanGalleryKt.PagerDot(this.position, this.total, composer, nextChanged);
        return Unit.INSTANCE;
    }
}
