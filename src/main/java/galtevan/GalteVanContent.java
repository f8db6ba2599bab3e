/*
 * Stores arguments for either of two composables in shared fields typed Object or Serializable,
 * and invoke casts them back according to kind. The Image constructor fills gallery,
 * configuration, layout and keyInfo with a Gallery, a Configuration, a GalteVanLayout and a grid
 * ratio. The Details constructor fills the same four with a Configuration.Type, a SavedRow, an
 * ArrayList and a KeyInfo. Each constructor fixes kind to match what it stored, so the casts in
 * invoke line up; a holder whose fields held other types would fail with ClassCastException on
 * replay.
 */
package galtevan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.tornemex.ie.core.model.ad.Configuration;
import com.tornemex.ie.core.model.ad.Gallery;
import com.tornemex.ie.core.model.ad.KeyInfo;
import com.tornemex.ie.core.model.ad.SavedRow;
import com.tornemex.ie.ui.search.results.card.GalteVanKt;
import com.tornemex.ie.ui.search.results.card.GalteVanLayout;
import com.tornemex.ie.ui.search.results.card.grid.GalteVanImageGridRatio;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds one composable call's arguments so invoke can repeat it. Kind 0 re-runs GalteVanImage and
 * kind 1 re-runs GalteVanDetails.
 */
public final class GalteVanContent implements Function2 {
    public final Modifier modifier;
    public final Object gallery;
    public final Object configuration;
    /**
     * Typed Serializable because both a GalteVanLayout and an ArrayList are assigned here, so
     * GalteVanLayout must implement Serializable for this to compile.
     */
    public final Serializable layout;
    public final Object keyInfo;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;
    /**
     * Both branches forward this as the final argument, after the Composer and mask; it plays no
     * part in building the mask.
     */
    public final int selectedIndex;
    public final int kind;

    // Image overload
    public GalteVanContent(Modifier modifier, Gallery gallery, Configuration configuration,
                   GalteVanLayout layout, Function0 onClick, GalteVanImageGridRatio gridRatio,
                   boolean enabled, int changedFlags, int selectedIndex) {
        this.kind = 0;
        this.modifier = modifier;
        this.gallery = gallery;
        this.configuration = configuration;
        this.layout = layout;
        this.onClick = onClick;
        // In this kind, keyInfo carries the grid ratio, and invoke casts it to
        // GalteVanImageGridRatio.
        this.keyInfo = gridRatio;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.selectedIndex = selectedIndex;
    }

    // Details overload
    public GalteVanContent(Modifier modifier, Configuration.Type type, SavedRow savedRow,
                   ArrayList savedRows, KeyInfo keyInfo, boolean enabled,
                   Function0 onClick, int changedFlags, int selectedIndex) {
        this.kind = 1;
        this.modifier = modifier;
        this.gallery = type;
        this.configuration = savedRow;
        this.layout = savedRows;
        this.keyInfo = keyInfo;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // Only 0 selects the Image branch; every other kind value runs the Details branch.
        if (this.kind == 0) {
            Composer composer = (Composer) obj;
            ((Integer) changed).intValue();
            // Both branches force bit 0 of the stored mask before updateChangedFlags, so 16
            // becomes 17.
            int nextChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            Gallery gallery = (Gallery) this.gallery;
            Configuration configuration = (Configuration) this.configuration;
            GalteVanLayout layout = (GalteVanLayout) this.layout;
            GalteVanImageGridRatio gridRatio = (GalteVanImageGridRatio) this.keyInfo;
            boolean enabled = this.enabled;
            int selected = this.selectedIndex;
            // Arguments keep the Image constructor's order, with the Composer inserted before the
            // derived mask and selectedIndex last.
            GalteVanKt.GalteVanImage(
                this.modifier, gallery, configuration, layout, this.onClick, gridRatio,
                enabled, composer, nextChanged, selected
            );
            return Unit.INSTANCE;
        } else {
            Composer composer = (Composer) obj;
            ((Integer) changed).intValue();
            int nextChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            Configuration.Type type = (Configuration.Type) this.gallery;
            SavedRow savedRow = (SavedRow) this.configuration;
            ArrayList savedRows = (ArrayList) this.layout;
            KeyInfo keyInfo = (KeyInfo) this.keyInfo;
            boolean enabled = this.enabled;
            Function0 onClick = this.onClick;
            int selected = this.selectedIndex;
            // Same pattern as the Image branch: constructor order, then the Composer and the mask,
            // with selectedIndex last.
            GalteVanKt.GalteVanDetails(
                this.modifier, type, savedRow, savedRows, keyInfo, enabled, onClick,
                composer, nextChanged, selected
            );
            return Unit.INSTANCE;
        }
    }
}
