/*
 * Callback that the host activity implements to receive the search name and notification flags.
 */
package com.tornemex.ie.ui.dialogs

interface SPSaveSearchDialogListener {
    fun onSaveSearch(userInput: String, isEmailEnabled: Boolean, isPushEnabled: Boolean)
}
