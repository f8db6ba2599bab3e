/*
 * Handles the update-app dialog's buttons. Positive dismisses the dialog and opens the stored
 * store URL in a browser from the main activity. Negative either finishes the main activity in
 * mode 1 or just dismisses the dialog.
 */
package app.ui.updates

import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.remoteconfig.appupdate.UpdateAppDialog
import com.tornemex.ie.ui.dialogs.BaseDialogs.OneButtonDialog
import com.tornemex.ie.ui.dialogs.BaseDialogs.TwoButtonDialog
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.ui.main.MainActivityPresenterImpl
import com.tornemex.ie.util.openUrlInBrowser

class UpdateAppDialogButtons(val dialog: UpdateAppDialog, val mode: Int) :
    OneButtonDialog.PositiveButtonInterface, TwoButtonDialog.NegativeButtonInterface {

    override fun onPositiveClick() {
        dialog.dismissDialog()

        // The !! throws NullPointerException if the preference call returns null.
        val playstoreIntent = PreferencesManager.getStringPreference(
            (dialog.presenter as MainActivityPresenterImpl).activity,
            "PLAY_STORE_URL", ""
        )!!
        val activity: MainActivity = dialog.presenter.homeScreenView as MainActivity
        openUrlInBrowser(activity, playstoreIntent)
    }

    override fun onNegativeClick() {
        when (mode) {
            // Mode 1 finishes the main activity without first dismissing the dialog.
            1 -> {
                ((dialog.presenter as MainActivityPresenterImpl).homeScreenView as MainActivity).finish()
            }
            else -> {
                dialog.dismissDialog()
            }
        }
    }
}
