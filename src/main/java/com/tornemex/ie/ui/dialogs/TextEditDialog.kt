package com.tornemex.ie.ui.dialogs

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.tornemex.ie.R

/**
 * Asks for a single line of text (the name of a custom location). OK hands the entered text to
 * onConfirm and leaves the dialog open, so the caller can set an error on inputField or dismiss it.
 */
class TextEditDialog(val context: Context, private val onConfirm: (String) -> Unit) {
    val inputField = EditText(context).apply { isSingleLine = true }
    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(R.string.create_search_add_new_custom_location)
        .setView(inputField)
        .setPositiveButton(R.string.ok, null)
        .create()

    /** Shows the dialog with the given text filled in. */
    fun show(text: String?) {
        inputField.setText(text.orEmpty())
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onConfirm(inputField.text.toString()) }
    }

    fun dismiss() = dialog.dismiss()
}
