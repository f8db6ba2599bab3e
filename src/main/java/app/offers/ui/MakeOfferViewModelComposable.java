/*
 * Binds a MakeOfferFragment and its MakeOfferViewModel to one of two header composables behind a
 * Kotlin Function2, so a caller holding only a Composer and a changed mask can draw it.
 */
package app.offers.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.tornemex.ie.ui.search.details.offer.MakeOfferFragment;
import com.tornemex.ie.ui.search.details.offer.MakeOfferViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MakeOfferViewModelComposable
        implements Function2 {
    /**
     * 0 selects AdHeader; every other value selects TopOfferHeader.
     */
    public final int kind;
    public final MakeOfferFragment fragment;
    public final MakeOfferViewModel viewModel;
    public final int changedFlags;

    public MakeOfferViewModelComposable(MakeOfferFragment fragment, MakeOfferViewModel makeOfferViewModel, int changedFlags, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.viewModel = makeOfferViewModel;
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
                    // Both branches OR in bit 0 first, so stored flags of 2 reach
                    // updateChangedFlags as 3, and both pass the same view model instance.
                    int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    fragment.AdHeader(viewModel, composer, updatedChangedFlags);
                    return Unit.INSTANCE;
                }

            default:
                {
                    int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    fragment.TopOfferHeader(viewModel, composer, updatedChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
