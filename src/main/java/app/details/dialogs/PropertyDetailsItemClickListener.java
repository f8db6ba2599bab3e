/*
 * Handles a choice from a list dialog on the property details screen by passing the chosen string
 * and a new action to the presenter's onNumberChosen.
 */
package app.details.dialogs;

import android.content.DialogInterface;

import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity;
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenter;
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl;

public final class PropertyDetailsItemClickListener implements DialogInterface.OnClickListener {
    public final SPPropertyDetailsActivity activity;
    public final String[] items;

    public PropertyDetailsItemClickListener(SPPropertyDetailsActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The presenter must be an SPPropertyDetailsPresenterImpl or the cast throws, and which
        // must be a valid index into items or the lookup throws.
        SPPropertyDetailsPresenter presenter = activity.getPresenter();
        ((SPPropertyDetailsPresenterImpl) presenter).onNumberChosen(items[which], new SPPropertyDetailsAction(activity, 0));
    }
}
