package com.tornemex.ie.ui.search.details.main.edit.interfaces

import com.tornemex.ie.api.callbacks.login.LoadingDialogHandler

/** The presenter drives the wait dialog and closes the screen through the view. */
interface EditPropertyDetailsView : LoadingDialogHandler {
    fun finish()
    fun onNoAdsAvailable()
}
