/*
 * Replays GalteVanGalleryContentPager with the modifier, items, position, label flag, ratio,
 * configuration, columns, spacing and two callbacks captured at construction, and appends the
 * Composer and a derived change mask. All fields are final, so every replay from one holder uses
 * identical arguments, and a new holder is needed to change any of them.
 */
package gallerycard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.tornemex.ie.core.model.ad.Configuration;
import com.tornemex.ie.ui.search.results.card.gallery.GalteVanGalleryKt;
import com.tornemex.ie.ui.search.results.card.gallery.GalteVanGalleryRatio;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Keeps every GalteVanGalleryContentPager argument so invoke can repeat the call. Position, columns
 * and spacing pass through unchanged.
 */
public final class GalleryRatioContent implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final int position;
    public final boolean showLabel;
    public final GalteVanGalleryRatio ratio;
    public final Configuration configuration;
    public final int columns;
    public final int spacing;
    public final Function0 onClick;
    public final Function1 onSelect;
    public final int changedFlags;

    public GalleryRatioContent(
        Modifier modifier,
        List items,
        int position,
        boolean showLabel,
        GalteVanGalleryRatio ratio,
        Configuration configuration,
        int columns,
        int spacing,
        Function0 onClick,
        Function1 onSelect,
        int changedFlags
    ) {
        this.modifier = modifier;
        this.items = items;
        this.position = position;
        this.showLabel = showLabel;
        this.ratio = ratio;
        this.configuration = configuration;
        this.columns = columns;
        this.spacing = spacing;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // A first argument that is not a Composer throws ClassCastException here.
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Setting bit 0 means an even stored mask such as 8 is forwarded as updateChangedFlags(9),
        // while an odd one keeps its value.
        int nextChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        List items = this.items;
        Configuration configuration = this.configuration;
        Function0 onClick = this.onClick;
        Function1 onSelect = this.onSelect;
        // Arguments follow the constructor order, except that the Composer and mask come last;
        // columns and spacing are both int, so swapping them would still compile.
        GalteVanGalleryKt.GalteVanGalleryContentPager(
            this.modifier,
            items,
            this.position,
            this.showLabel,
            this.ratio,
            configuration,
            this.columns,
            this.spacing,
            onClick,
            onSelect,
            composer,
            nextChanged
        );
        return Unit.INSTANCE;
    }
}
