/*
 * Hosts one favourites fragment in `R.id.container`. The fragment is chosen from intent extras at
 * creation, can be replaced by saved searches on request, and receives the activity results
 * forwarded to it. Fragments report back through numeric codes in `onFragmentCallback`, which hide
 * or show the toolbar or open a login-failed dialog. The up arrow rebuilds the task stack when the
 * screen was opened from a shortcut.
 */
package com.tornemex.ie.ui.favourites

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import androidx.core.app.NavUtils
import androidx.fragment.app.Fragment
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftFragment
import com.tornemex.ie.core.DaftSingleton
import com.tornemex.ie.ui.base.DaftSaveFavouriteActivity
import com.tornemex.ie.ui.favourites.ads.SavedAdsPromptFragment
import com.tornemex.ie.ui.favourites.searches.SavedSearchesFragment
import com.tornemex.ie.ui.favourites.searches.SavedSearchesPromptFragment
import com.tornemex.ie.ui.interfaces.FragmentCallbackActivity
import com.tornemex.ie.ui.login.LoginFailedDialogBuilder
import com.tornemex.ie.util.ActionBarMenuUtil
import com.tornemex.ie.util.FragmentUtil
import com.tornemex.ie.util.showSnackbar

open class MyDaftFavouritesPageActivity : DaftSaveFavouriteActivity(), FragmentCallbackActivity {

    /**
     * The fragment last placed in the container; activity results go to it. `returnAfterLogin`
     * looks the container up itself instead of using this field.
     */
    var currentFragment: Fragment? = null

    var fromShortcut = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container_toolbar)

        // When the extra is missing it defaults to 0, which selects saved ads.
        val favoriteType = intent.getIntExtra("PARAM_TYPE", 0)

        fromShortcut = intent.getBooleanExtra("PARAM_FROM_SHORTCUT", false)

        // Type 0 shows saved ads; any other type shows saved searches
        currentFragment = when (favoriteType) {
            0 -> SavedAdsPromptFragment()
            else -> {
                // Login state is checked only here; for example, type 1 with no user signed in
                // shows the searches prompt, and that prompt is not swapped out later by this
                // code.
                if (DaftSingleton.isUserLoggedIn(this)) {
                    SavedSearchesFragment()
                } else {
                    SavedSearchesPromptFragment()
                }
            }
        }

        FragmentUtil.replaceFragment(
            R.id.container, supportFragmentManager.beginTransaction(),
            currentFragment, null
        )

        setUpToolbar()
    }

    override fun onFragmentCallback(requestCode: Int, info: Any?) {
        when (requestCode) {
            1 -> hideToolbar()
            // A null info means false; a non-null value that is not a Boolean makes the cast
            // throw. Codes other than 1, 2 and 58 are ignored.
            2 -> showToolbar(info as Boolean? ?: false)
            58 ->
                createLoginFailedDialogBuilder()
        }
    }

    private fun createLoginFailedDialogBuilder() {
        val builder = LoginFailedDialogBuilder(this)
        builder.setCancelable(true)
        builder.setTitle(R.string.login_required_dialog_title)
        builder.setMessage(R.string.login_auth_failed_message)
        builder.setPositiveButton(android.R.string.ok, null)
        builder.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out)
    }

    // When started from a shortcut, navigate up to the parent activity explicitly
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home ->
                if (fromShortcut) {
                    // Consumes the event after navigating to the parent activity's intent with a
                    // rebuilt back stack.
                    ActionBarMenuUtil.navigateUpWithTaskStack(this, NavUtils.getParentActivityIntent(this))
                    true
                } else {
                    ActionBarMenuUtil.handleUpOption(this, item.itemId)
                }
            else -> ActionBarMenuUtil.handleUpOption(this, item.itemId)
        }
    }

    override fun getStubView(): ViewStub? {
        return null
    }

    override fun returnAfterLogin() {
        showSnackbar(
            toolbar as View,
            getString(R.string.login_success),
            R.string.undo
        )
        // The cast throws if the container is empty or holds a fragment that is not a
        // DaftFragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.container) as DaftFragment
        fragment.onReady()
    }

    override fun openFavouriteSearches() {
        // Both records the new fragment and puts it in the container, so later activity results
        // reach it.
        currentFragment = SavedSearchesFragment().also {
            FragmentUtil.replaceFragment(
                R.id.container, supportFragmentManager.beginTransaction(),
                it, null
            )
        }
    }

    override fun openFavouriteAds() {
    }
}
