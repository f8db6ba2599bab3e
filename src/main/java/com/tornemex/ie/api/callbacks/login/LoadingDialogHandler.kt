package com.tornemex.ie.api.callbacks.login

/**
 * This interface defines contract for showing and hiding the waiting dialog.
 */
interface LoadingDialogHandler {
    /**
     * The id is passed to the implementer unchanged; this interface gives it no meaning.
     */
    fun showWaitDialog(id: Int)
    fun hideWaitDialog()
    /**
     * Hides the dialog and also takes a string resource id.
     */
    fun hideWaitDialog(stringToastRes: Int)
    fun hideWaitDialogShowError()
}
