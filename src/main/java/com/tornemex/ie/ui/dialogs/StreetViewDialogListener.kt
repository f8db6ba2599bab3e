/*
 * Callback that receives the stored URL when the street view prompt is confirmed.
 */
package com.tornemex.ie.ui.dialogs

interface StreetViewDialogListener {
    fun onStreetViewContinue(url: String)
}
