package com.tornemex.ie.api.callbacks.login

/**
 * Request OK callback. Is called when request was processed with no errors.
 */
abstract class LoginCallback {
    /**
     * Called only on success; this class declares no failure callback.
     */
    abstract fun onRequestOk()
}
