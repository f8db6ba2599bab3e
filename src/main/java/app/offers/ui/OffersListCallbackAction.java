package app.offers.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tornemex.ie.R;
import com.tornemex.ie.ui.main.DaftCustomTabsIntent;
import com.tornemex.ie.ui.search.details.main.PropertyDetailsFragmentControllerImpl;
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity;
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl;
import com.tornemex.ie.ui.search.details.offer.OffersListCallback;
import com.tornemex.ie.ui.search.details.offer.OffersListFragment;
import com.tornemex.ie.ui.search.details.offer.OffersStateManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Actions the offers list hands to its callback: kind 0 shows the info dialog, 1 closes the list,
 * and any other kind opens the learn-more page. Every branch does nothing when the callback is
 * null and assumes it is an SPPropertyDetailsActivity.
 */
public final class OffersListCallbackAction
        implements Function0<Unit> {
    public final int kind;
    public final OffersListFragment fragment;

    public OffersListCallbackAction(OffersListFragment offersListFragment, int kind) {
        this.kind = kind;
        this.fragment = offersListFragment;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                {
                    OffersListCallback callback = fragment.callback;
                    if (callback != null) {
                        SPPropertyDetailsActivity activity = (SPPropertyDetailsActivity) callback;
                        activity.showInfoDialog(OffersStateManager.buildInfoDialogState(activity));
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    OffersListCallback callback = fragment.callback;
                    if (callback != null) {
                        SPPropertyDetailsActivity activity = (SPPropertyDetailsActivity) callback;
                        PropertyDetailsFragmentControllerImpl fragmentController = activity.getFragmentController();
                        if (fragmentController != null) {
                            FragmentManager fragmentManager = fragmentController.getFragmentManager();
                            // The list is looked up by tag, so if it was never added or is already
                            // gone, the transaction is skipped.
                            Fragment offerListFragment = fragmentManager.findFragmentByTag("OfferListFragmentTag");
                            if (offerListFragment != null) {
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0);
                                transaction.hide(offerListFragment);
                                transaction.commit();
                            }
                        }
                        // The presenter is told the list closed even when no controller or
                        // fragment was found.
                        SPPropertyDetailsPresenterImpl presenter = (SPPropertyDetailsPresenterImpl) activity.getPresenter();
                        presenter.onOffersListClosed();
                    }

                    return Unit.INSTANCE;
                }

            default:
                {
                    OffersListCallback callback = fragment.callback;
                    if (callback != null) {
                        Context context = (Context) ((SPPropertyDetailsActivity) callback);
                        // The URL is a string resource, so it can differ per resource
                        // configuration.
                        DaftCustomTabsIntent.Companion.openUrlInCustomTab(context, context.getString(R.string.offers_learn_more_url));
                    }

                    return Unit.INSTANCE;
                }
        }
    }
}
