/*
 * Forwards the activate dialog's positive click to the dialog's presenter, which must be a
 * non-null InactiveAdsPresenterImpl.
 */
package com.tornemex.ie.ui.myadverts.inactiveads

import com.tornemex.ie.ui.dialogs.BaseDialogs.OneButtonDialog

class ActivateDialogPositiveListener(private val dialog: InactiveAdsActivateDialog) : OneButtonDialog.PositiveButtonInterface {
    override fun onPositiveClick() {
        (dialog.presenter!! as InactiveAdsPresenterImpl).activateNowConfirmed()
    }
}
