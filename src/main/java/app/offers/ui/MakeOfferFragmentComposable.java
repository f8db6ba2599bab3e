/*
 * Adapts two MakeOfferFragment composables to a Kotlin Function2 that takes a Composer and a
 * changed mask: kind 0 calls BottomInfoText and any other kind calls SuccessMessage, each with the
 * flags captured at construction.
 */
package app.offers.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.tornemex.ie.ui.search.details.offer.MakeOfferFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MakeOfferFragmentComposable
        implements Function2 {
    public final int kind;
    public final MakeOfferFragment fragment;
    /**
     * Stored changed flags; every invoke ORs in 1 and passes the result through
     * updateChangedFlags, so 4 becomes 5 before that call.
     */
    public final int changedFlags;

    public MakeOfferFragmentComposable(MakeOfferFragment makeOfferFragment, int changedFlags, int kind) {
        this.kind = kind;
        this.fragment = makeOfferFragment;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        switch (kind) {
            case 0:
                {
                    int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    fragment.BottomInfoText(composer, updatedChangedFlags);
                    return Unit.INSTANCE;
                }

            default:
                {
                    int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    fragment.SuccessMessage(composer, updatedChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
