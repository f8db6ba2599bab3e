/*
 * A two-button confirmation dialog for deletions. setTitleAndMessage sets the text and wires the
 * cancel and delete buttons, each to its own DeleteConfirmationDialogListener built around this
 * dialog. It then shows the dialog at once, so it must be called last.
 */
package com.tornemex.ie.ui.favourites.searches

import android.content.Context
import androidx.fragment.app.Fragment
import app.favourites.listeners.DeleteConfirmationDialogListener
import com.tornemex.ie.R
import com.tornemex.ie.ui.dialogs.BaseDialogs.TwoButtonDialog
import com.tornemex.ie.ui.favourites.searches.interfaces.DeleteConfirmationListener

class DeleteConfirmationDialog(context: Context,
                               deleteListener: DeleteConfirmationListener,
                               val messageResId: Int) : TwoButtonDialog(context, R.style.daft_alert_dialog_style) {

    /**
     * The cast requires the delete listener to be a Fragment. Any other implementation throws
     * ClassCastException when the dialog is constructed.
     */
    val listenerFragment = deleteListener as Fragment

    fun setTitleAndMessage(dialogTitle: String, dialogMessage: String) {
        setTitle(dialogTitle)
        setMessage(dialogMessage)
        setNegativeAction(R.string.archived_ad_dialog_cancel, DeleteConfirmationDialogListener(this))
        setPositiveAction(R.string.delete_caps, DeleteConfirmationDialogListener(this))
        show()
    }

}
