/*
 * Handles clicks on a rental property detail item, choosing the action from a mode fixed at
 * construction: mode 0 opens a tenancy link in an in-app web view, and any other mode asks the
 * details activity to open a virtual tour.
 */
package app.details.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tornemex.ie.R;
import com.tornemex.ie.ui.adapters.detail.viewholders.RentalPropertyDetailsViewHolder;
import com.tornemex.ie.ui.adapters.detail.viewholders.SPPropertyDetailsViewHolder;
import com.tornemex.ie.ui.base.WebViewActivity;
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity;
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl;

public final class RentalPropertyClickListener implements View.OnClickListener {

    public final RentalPropertyDetailsViewHolder holder;
    public final int mode;

    public RentalPropertyClickListener(RentalPropertyDetailsViewHolder rentalPropertyDetailsViewHolder, int mode) {
        this.mode = mode;
        this.holder = rentalPropertyDetailsViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The holder is used through its SPPropertyDetailsViewHolder type; its click handler must
        // be an SPPropertyDetailsActivity, or the casts below throw ClassCastException.
        SPPropertyDetailsViewHolder viewHolder = holder;
        switch (mode) {
            case 0: {
                // Opens the digital tenancy page in the in-app browser
                SPPropertyDetailsPresenterImpl presenter =
                        (SPPropertyDetailsPresenterImpl) ((SPPropertyDetailsActivity) viewHolder.getClickHandler()).getPresenter();
                // The link text is read from a string resource through the presenter's context and
                // parsed into a Uri.
                Uri uri = Uri.parse(presenter.getContext().getResources().getString(R.string.digital_tenancy_link_url));
                // The presenter's view is the activity itself, so it also serves as the Context
                // that starts the web view.
                Context context = (SPPropertyDetailsActivity) presenter.getView();
                Intent intent = new Intent(context, WebViewActivity.class);
                // String.valueOf turns the Uri back into text, because the URL is passed as a
                // string extra.
                intent.putExtra("PARAM_URL", String.valueOf(uri));
                intent.putExtra("PARAM_DISABLE_BACK_TO_ROOT", true);
                context.startActivity(intent);
                return;
            }
            // Every mode other than 0 ends up here, not just one specific value.
            default:
                ((SPPropertyDetailsActivity) viewHolder.getClickHandler()).openVirtualTour();
        }
    }
}
