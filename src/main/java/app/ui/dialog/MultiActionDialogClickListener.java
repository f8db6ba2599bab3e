/*
 * Dialog button handler shared by three screens, with the mode fixed at construction deciding how
 * the target object is cast and what happens. Mode 0 reacts only to the neutral button, mode 1
 * finishes its activity whatever button is pressed, and every other mode opens the app's page in
 * system settings.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tornemex.ie.ui.search.create.main.availablefrom.SPSearchDatePickerFragment;
import com.tornemex.ie.ui.search.create.main.spfilters.DatePickerRangeFilterView;
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity;
import com.tornemex.ie.ui.search.details.main.edit.EditPropertyDetailsActivity;

public final class MultiActionDialogClickListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int mode;

    public MultiActionDialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: // SPSearchDatePickerFragment: the neutral button clears the selected date
                // Mode 0 ignores the positive and negative buttons; only BUTTON_NEUTRAL (-3)
                // clears the date.
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    SPSearchDatePickerFragment fragment = (SPSearchDatePickerFragment) target;
                    // The date is cleared before the listener is told, so the listener already
                    // sees the fragment reset.
                    fragment.selectedDate = null;
                    SPSearchDatePickerFragment.SPSearchDatePickerFragmentClickListener clickListener = fragment.clickListener;
                    // With no listener attached the date is still cleared; a listener that is not
                    // a DatePickerRangeFilterView fails the cast.
                    if (clickListener != null) {
                        ((DatePickerRangeFilterView) clickListener).onDateSelected(null);
                    }
                }
                break;
            // Finishes for any button index, because "which" is never checked in this mode.
            case 1: // EditPropertyDetailsActivity: close the screen
                ((EditPropertyDetailsActivity) target).finish();
                break;
            default: { // SPPropertyDetailsActivity: open the app's system settings
                Context context = (SPPropertyDetailsActivity) target;
                // The package: URI built from this app's own package name makes the settings
                // screen show this app's details.
                context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", context.getPackageName(), null)).setFlags(1342177280));
                break;
            }
        }
    }
}
