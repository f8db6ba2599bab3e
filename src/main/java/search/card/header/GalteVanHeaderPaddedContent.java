/*
 * Replays a padded header text call from a stored string and start and end padding, taking only
 * the Composer from each invoke.
 */
package search.card.header;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.tornemex.ie.ui.search.results.card.header.GalteVanHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GalteVanHeaderPaddedContent implements Function2
{
    public final String text;
    /**
     * Both paddings are floats, so swapping them at a call site would compile. invoke always
     * passes start before end.
     */
    public final float paddingStart;
    public final float paddingEnd;
    public final int changedFlags;

    /**
     * changedFlags comes first here but is passed last to GalteVanHeaderPaddedText.
     */
    public GalteVanHeaderPaddedContent(int changedFlags, String text, float paddingStart, float paddingEnd)
    {
        this.text = text;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        // The second argument is checked as an Integer through getClass() and otherwise ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0, so changedFlags 2 becomes 3, before updateChangedFlags, so the replay runs
        // the text body instead of skipping.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        GalteVanHeaderKt.GalteVanHeaderPaddedText(text, paddingStart, paddingEnd, composer, changed);
        return Unit.INSTANCE;
    }
}
