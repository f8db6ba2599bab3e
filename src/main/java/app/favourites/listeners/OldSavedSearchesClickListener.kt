/*
 * Handles a click in the old saved searches dialog: kind 0 first points the host activity's bottom
 * navigation at the search tab, then dismisses, while any other kind only dismisses.
 */
package app.favourites.listeners

import android.view.View
import com.tornemex.ie.R
import com.tornemex.ie.ui.favourites.searches.OldSavedSearchesDialogFragment
import com.tornemex.ie.ui.main.MainActivity

class OldSavedSearchesClickListener(
    private val fragment: OldSavedSearchesDialogFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val host = fragment.savedSearchesFragment
                // When savedSearchesFragment is null, the tab switch is skipped but the dialog is
                // still dismissed below.
                if (host != null) {
                    // Switch the main screen's bottom navigation to the search tab
                    (host.requireActivity() as MainActivity).binding.bottomNavigation.selectedItemId =
                        R.id.navigation_search
                }
                fragment.dismiss()
            }
            else -> fragment.dismiss()
        }
    }
}
