/*
 * Replays GalteVanBody with ten stored values: the subtype, layout, saved row, saved rows list,
 * key info, gallery, configuration, save and remove callbacks and the saved flag. These are
 * followed by the Composer and a mask derived from changedFlags. There is one constructor and no
 * kind field, so invoke has no branch and casts none of its fields.
 */
package galtevan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.tornemex.ie.core.model.ad.Configuration;
import com.tornemex.ie.core.model.ad.Gallery;
import com.tornemex.ie.core.model.ad.KeyInfo;
import com.tornemex.ie.core.model.ad.SavedRow;
import com.tornemex.ie.ui.search.results.card.GalteVanKt;
import com.tornemex.ie.ui.search.results.card.GalteVanLayout;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds every GalteVanBody argument so invoke can call it again with the same values. Unlike the
 * other holders, it has a single form.
 */
public final class GalteVanLayoutContent implements Function2 {
    public final Configuration.Subtype subtype;
    public final GalteVanLayout layout;
    public final SavedRow savedRow;
    public final ArrayList savedRows;
    public final KeyInfo keyInfo;
    public final Gallery gallery;
    public final Configuration configuration;
    public final Function0 onSave;
    public final Function0 onRemove;
    public final boolean isSaved;
    public final int changedFlags;

    public GalteVanLayoutContent(Configuration.Subtype subtype, GalteVanLayout layout,
                         SavedRow savedRow, ArrayList savedRows, KeyInfo keyInfo,
                         Gallery gallery, Configuration configuration, Function0 onSave,
                         Function0 onRemove, boolean isSaved, int changedFlags) {
        this.subtype = subtype;
        this.layout = layout;
        this.savedRow = savedRow;
        this.savedRows = savedRows;
        this.keyInfo = keyInfo;
        this.gallery = gallery;
        this.configuration = configuration;
        this.onSave = onSave;
        this.onRemove = onRemove;
        this.isSaved = isSaved;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Setting bit 0 means a stored 0 reaches updateChangedFlags as 1 and a stored 3 stays 3.
        int nextChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Arguments follow the constructor order exactly, then the Composer and mask; onSave and
        // onRemove are both Function0, so swapping them would compile but invert the callbacks.
        GalteVanKt.GalteVanBody(
            this.subtype, this.layout, this.savedRow, this.savedRows,
            this.keyInfo, this.gallery, this.configuration, this.onSave,
            this.onRemove, this.isSaved, composer, nextChanged
        );
        return Unit.INSTANCE;
    }
}
