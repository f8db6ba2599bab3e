/*
 * Restarts one of four composables when Compose recomposes it, serving as the Function2 that
 * receives a Composer and an Integer. kind picks the target: a key-info bottom view, an analytics
 * event row, or the content of a create-bidder or make-offer fragment. receiver, argument and flag
 * hold the values first passed to that composable, and each call passes them again unchanged. Only
 * changedBits is adjusted before each call.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.tornemex.ie.core.model.ad.KeyInfo;
import com.tornemex.ie.event.logger.data.AnalyticsEvent;
import com.tornemex.ie.event.logger.ui.EventLoggerScreenKt;
import com.tornemex.ie.ui.search.details.offer.CreateBidderFragment;
import com.tornemex.ie.ui.search.details.offer.CreateBidderViewModel;
import com.tornemex.ie.ui.search.details.offer.MakeOfferFragment;
import com.tornemex.ie.ui.search.details.offer.MakeOfferViewModel;
import com.tornemex.ie.ui.search.results.card.keyinfo.GalteVanBottomViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    /**
     * The changed mask given to the composable on its first call.
     */
    public final int changedBits;
    public final Object argument;
    public final Object receiver;
    public final int kind;
    public final boolean flag;

    public ComposeLambda(Object receiver, boolean flag, Object argument, final int changedBits, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.flag = flag;
        this.argument = argument;
        this.changedBits = changedBits;
    }

    /**
     * Same as the other constructor, with argument and flag swapped in the parameter list; the
     * fields end up the same.
     */
    public ComposeLambda(Object receiver, Object argument, boolean flag, final int changedBits, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.flag = flag;
        this.changedBits = changedBits;
    }

    // Re-invokes the composable selected by kind with the captured arguments.
    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.kind) {
            case 0: {
                ((Integer) o2).intValue();
                Modifier modifier = (Modifier) this.receiver;
                KeyInfo keyInfo = (KeyInfo) this.argument;
                boolean isBasicUser = this.flag;
                // OR-ing with 1 sets bit 0 before updateChangedFlags adjusts the mask, so a stored
                // mask of 6 becomes 7 first.
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                GalteVanBottomViewKt.GalteVanBottomView(modifier, keyInfo, isBasicUser, (Composer) o, changedBits);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) o2).intValue();
                AnalyticsEvent event = (AnalyticsEvent) this.receiver;
                boolean isOwnEvent = this.flag;
                Function0 openEventDetails = (Function0) this.argument;
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // The flag is passed second here, between the event and the callback.
                EventLoggerScreenKt.AnalyticsEventRow(event, isOwnEvent, openEventDetails, (Composer) o, changedBits);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) o2).intValue();
                CreateBidderFragment fragment = (CreateBidderFragment) this.receiver;
                boolean isBasicUser = this.flag;
                CreateBidderViewModel viewModel = (CreateBidderViewModel) this.argument;
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Here the view model comes before the flag; in the default case the order is
                // reversed.
                fragment.CreateBidderContent(viewModel, isBasicUser, (Composer) o, changedBits);
                return Unit.INSTANCE;
            }
            // Covers kind 3 and every other value not matched above.
            default: {
                ((Integer) o2).intValue();
                MakeOfferFragment fragment2 = (MakeOfferFragment) this.receiver;
                boolean isBasicUser2 = this.flag;
                MakeOfferViewModel viewModel2 = (MakeOfferViewModel) this.argument;
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                fragment2.MakeOfferContent(isBasicUser2, viewModel2, (Composer) o, changedBits);
                return Unit.INSTANCE;
            }
        }
    }
}
