/*
 * Replays a GalleryPage call. The constructor records the items list, count, enabled flag, ratio
 * and click callback, and invoke passes them back in that same order, followed by the Composer and
 * a derived mask. Nothing is copied, so the list seen on a replay is whatever the stored reference
 * holds at that moment.
 */
package gallerycard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.tornemex.ie.ui.search.results.card.gallery.GalteVanGalleryKt;
import com.tornemex.ie.ui.search.results.card.gallery.GalteVanGalleryRatio;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GalleryListContent implements Function2 {
    public final List items;
    public final int count;
    public final boolean enabled;
    public final GalteVanGalleryRatio ratio;
    public final Function0 onClick;
    public final int changedFlags;

    public GalleryListContent(
        List items,
        int count,
        boolean enabled,
        GalteVanGalleryRatio ratio,
        Function0 onClick,
        int changedFlags
    ) {
        this.items = items;
        this.count = count;
        this.enabled = enabled;
        this.ratio = ratio;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // ORs in 1 first, so stored flags of 0 and 1 both reach updateChangedFlags as 1.
        int nextChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        GalteVanGalleryKt.GalleryPage(
            this.items,
            this.count,
            this.enabled,
            this.ratio,
            this.onClick,
            composer,
            nextChanged
        );
        return Unit.INSTANCE;
    }
}
