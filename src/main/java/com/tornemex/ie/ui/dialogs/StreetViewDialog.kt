/*
 * Sets up a two-button prompt and shows it; confirming passes the URL given at construction to the
 * listener, while cancelling runs an empty action.
 */
package com.tornemex.ie.ui.dialogs

import android.content.Context
import com.tornemex.ie.R
import com.tornemex.ie.ui.dialogs.BaseDialogs.TwoButtonDialog

class StreetViewDialog(context: Context, private val url: String, private val listener: StreetViewDialogListener):
    TwoButtonDialog(context, R.style.daft_alert_dialog_style) {
    /**
     * The title, message and both actions must be set before showDialog is called.
     */
    fun showStreetViewPrompt() {
        setDialogTitle(R.string.street_view_dialog_title)
        setDialogMessage(R.string.street_view_dialog_message)
        setPositiveAction(R.string.street_view_continue) { listener.onStreetViewContinue(url) }
        setNegativeAction(R.string.live_ad_dialog_cancel) { }
        showDialog()
    }
}
