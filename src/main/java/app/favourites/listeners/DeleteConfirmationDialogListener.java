/*
 * Handles the two buttons of a DeleteConfirmationDialog: the negative button dismisses the dialog,
 * and the positive button reports the dialog's message resource id to its listener fragment.
 */
package app.favourites.listeners;

import com.tornemex.ie.ui.dialogs.BaseDialogs.OneButtonDialog;
import com.tornemex.ie.ui.dialogs.BaseDialogs.TwoButtonDialog;
import com.tornemex.ie.ui.favourites.searches.DeleteConfirmationDialog;
import com.tornemex.ie.ui.favourites.searches.interfaces.DeleteConfirmationListener;

public final class DeleteConfirmationDialogListener implements TwoButtonDialog.NegativeButtonInterface, OneButtonDialog.PositiveButtonInterface {
    public final DeleteConfirmationDialog mDialog;

    public DeleteConfirmationDialogListener(DeleteConfirmationDialog dialog) {
        this.mDialog = dialog;
    }

    @Override // com.tornemex.ie.ui.dialogs.BaseDialogs.TwoButtonDialog.NegativeButtonInterface
    public final void onNegativeClick() {
        this.mDialog.dismissDialog();
    }

    @Override // com.tornemex.ie.ui.dialogs.BaseDialogs.OneButtonDialog.PositiveButtonInterface
    public final void onPositiveClick() {
        // The listener fragment must implement DeleteConfirmationListener, or the cast throws
        // ClassCastException. This method does not dismiss the dialog itself.
        DeleteConfirmationDialog deleteConfirmationDialog = this.mDialog;
        ((DeleteConfirmationListener) deleteConfirmationDialog.getListenerFragment()).onConfirmDelete(deleteConfirmationDialog.getMessageResId());
    }
}
