/*
 * Wraps one call to MakeOfferFragment.MakeOfferContent as a Kotlin Function2. It holds the view
 * model, the banner and form switches and the changed flags, so the composable can be invoked
 * later with just a Composer.
 */
package app.offers.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.tornemex.ie.ui.search.details.offer.MakeOfferFragment;
import com.tornemex.ie.ui.search.details.offer.MakeOfferViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MakeOfferStateComposable
        implements Function2 {
    public final MakeOfferFragment fragment;
    public final MakeOfferViewModel viewModel;
    public final boolean showBanner;
    public final boolean showForm;
    public final int changedFlags;

    public MakeOfferStateComposable(MakeOfferFragment makeOfferFragment, MakeOfferViewModel makeOfferViewModel, boolean showBanner, boolean showForm, int changedFlags) {
        this.fragment = makeOfferFragment;
        this.viewModel = makeOfferViewModel;
        this.showBanner = showBanner;
        this.showForm = showForm;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).getClass();
        // Setting bit 0 keeps the other bits, e.g. stored flags 6 become 7 before
        // updateChangedFlags.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        boolean showBanner = this.showBanner;
        boolean showForm = this.showForm;
        this.fragment.MakeOfferContent(viewModel, showBanner, showForm, composer, updatedChangedFlags);
        return Unit.INSTANCE;
    }
}
