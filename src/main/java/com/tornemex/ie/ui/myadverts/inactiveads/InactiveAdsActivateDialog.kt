/*
 * Sets up a two-button dialog that asks the user to confirm activating an inactive ad, using the
 * same title, message and button strings as the archived-ads flow. Cancel dismisses the dialog,
 * and OK passes the confirmation to the presenter.
 */
package com.tornemex.ie.ui.myadverts.inactiveads

import android.content.Context
import com.tornemex.ie.R
import com.tornemex.ie.ui.dialogs.BaseDialogs.TwoButtonDialog
import com.tornemex.ie.ui.myadverts.inactiveads.interfaces.InactiveAdsPresenter

class InactiveAdsActivateDialog(context: Context, themeResId: Int) : TwoButtonDialog(context, themeResId) {

    var presenter: InactiveAdsPresenter? = null

    fun showActivateDialog() {
        this.setDialogTitle(R.string.archived_ad_activate_dialog_title)
        this.setDialogMessage(R.string.archived_ad_activate_dialog_message)

        this.setNegativeAction(R.string.archived_ad_dialog_cancel, {
            this.dismissDialog()
        })

        // presenter must be set before the user presses OK, or the !! throws. This handler does
        // not dismiss the dialog itself.
        this.setPositiveAction(R.string.archived_ad_dialog_ok, {
            presenter!!.activateNowConfirmed()
        })

        this.showDialog()
    }

}
