/*
 * Dismisses the dialog on any button press, whichever index is passed.
 */
package app.details.dialogs;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
