/*
 * Captures the values needed to call GalteVanGalleryContent and replays that call whenever invoke
 * runs with a Composer. The constructor only stores references, so the list, configuration and
 * callbacks are the same objects at every replay, and any change made to them elsewhere shows up
 * in the next call. invoke returns Unit.INSTANCE after the call, as Function2's Kotlin contract
 * expects.
 */
package gallerycard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.tornemex.ie.core.model.ad.Configuration;
import com.tornemex.ie.core.model.ad.Gallery;
import com.tornemex.ie.ui.search.results.card.gallery.GalteVanGalleryKt;
import com.tornemex.ie.ui.search.results.card.gallery.GalteVanGalleryRatio;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Keeps every GalteVanGalleryContent argument so invoke can repeat the call. Field order follows
 * the constructor.
 */
public final class GalleryBadgeContent implements Function2 {
    public final Modifier modifier;
    public final Gallery.Badge badge;
    public final String text;
    public final List items;
    public final boolean enabled;
    public final int maxCount;
    public final GalteVanGalleryRatio ratio;
    public final Configuration configuration;
    public final Function0 onClick;
    public final Function1 onSelect;
    /**
     * Mask recorded at construction; each invoke derives the forwarded mask from it and never
     * writes it back.
     */
    public final int changedFlags;

    public GalleryBadgeContent(
        Modifier modifier,
        Gallery.Badge badge,
        String text,
        List items,
        boolean enabled,
        int maxCount,
        GalteVanGalleryRatio ratio,
        Configuration configuration,
        Function0 onClick,
        Function1 onSelect,
        int changedFlags
    ) {
        this.modifier = modifier;
        this.badge = badge;
        this.text = text;
        this.items = items;
        this.enabled = enabled;
        this.maxCount = maxCount;
        this.ratio = ratio;
        this.configuration = configuration;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // The first argument must be a Composer; anything else fails this cast with
        // ClassCastException before any composable runs.
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // The lowest bit is set before updateChangedFlags, so a stored 6 is forwarded as
        // updateChangedFlags(7) and a stored 7 stays 7.
        int nextChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Configuration configuration = this.configuration;
        Function0 onClick = this.onClick;
        Function1 onSelect = this.onSelect;
        // Argument order must match GalteVanGalleryContent's parameters, and the Composer and mask
        // always come last.
        GalteVanGalleryKt.GalteVanGalleryContent(
            this.modifier,
            this.badge,
            this.text,
            this.items,
            this.enabled,
            this.maxCount,
            this.ratio,
            configuration,
            onClick,
            onSelect,
            composer,
            nextChanged
        );
        return Unit.INSTANCE;
    }
}
