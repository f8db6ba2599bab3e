/*
 * Full-screen dialog fragment whose custom layout holds an old-saved-searches button and a close
 * image. Both views hand their taps to OldSavedSearchesClickListener, built with this fragment.
 */
package com.tornemex.ie.ui.favourites.searches

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.favourites.listeners.OldSavedSearchesClickListener
import com.tornemex.ie.R

class OldSavedSearchesDialogFragment : DialogFragment() {
    /**
     * Stays null unless a caller assigns it, because this class never sets it.
     */
    var savedSearchesFragment: SavedSearchesFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is already in place when onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        // Inflated with a null parent because the AlertDialog supplies the container for the view.
        val dialogView = inflater.inflate(R.layout.old_saved_searches_dialog_layout, null)
        val oldSavedSearchButton = dialogView.findViewById<Button>(R.id.old_saved_search_button)
        // The second argument, 0 here and 1 for the close image, tells the shared listener class
        // which view was tapped.
        oldSavedSearchButton.setOnClickListener(OldSavedSearchesClickListener(this, 0))
        val closeImageView = dialogView.findViewById<ImageView>(R.id.close_image_view)
        closeImageView.setOnClickListener(OldSavedSearchesClickListener(this, 1))
        return AlertDialog.Builder(requireActivity(), R.style.FullScreenDialog).setView(dialogView).create()
    }
}
