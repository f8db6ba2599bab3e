/*
 * Login prompt for the saved-searches area, built on RegisterPromptFragment. It supplies the
 * parent with a layout id and a presenter wired to a RegisterPromptInteractorImpl. It inflates its
 * own prompt layout and sends login-button clicks to a FragmentClickListener. Once the activity
 * exists, it hides the up arrow and sets the saved-search title.
 */
package com.tornemex.ie.ui.favourites.searches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.offers.ui.FragmentClickListener
import com.tornemex.ie.R
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.ui.login.prompt.RegisterPromptFragment
import com.tornemex.ie.ui.login.prompt.RegisterPromptInteractorImpl
import com.tornemex.ie.ui.login.prompt.RegisterPromptPresenterImpl
import com.tornemex.ie.util.ActionBarMenuUtil
import com.tornemex.ie.util.Utils

internal class SavedSearchesPromptFragment : RegisterPromptFragment() {

    override fun getLayoutResId(): Int {
        return 225
    }

    /**
     * The interactor gets this fragment, its host activity and the sign-on manager;
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    override fun createPresenter(manager: SingleSignOnManager): RegisterPromptPresenterImpl {
        val interactor = RegisterPromptInteractorImpl(
            this,
            requireActivity(),
            manager
        )
        return RegisterPromptPresenterImpl(interactor)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        try {
            // If the host is not an AppCompatActivity, the catch below rethrows a
            // ClassCastException built from the actual host class and the expected class.
            val castActivity = activity as AppCompatActivity

            val actionBar = castActivity.supportActionBar
            // With no support action bar, the title and up arrow are simply left unchanged.
            actionBar?.let {
                it.setDisplayHomeAsUpEnabled(false)
                it.setTitle(R.string.saved_search)
            }
        } catch (e: ClassCastException) {
            throw Utils.createClassCastException(
                activity!!.javaClass,
                AppCompatActivity::class.java
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val v = inflater.inflate(R.layout.saved_searches_login_prompt, container, false)

        val loginButton = v.findViewById<Button>(R.id.login_prompt_button)
        // Clicks are passed to FragmentClickListener together with this fragment and
        // CLICK_ID_LOGIN_BUTTON (3).
        loginButton.setOnClickListener(FragmentClickListener(this, CLICK_ID_LOGIN_BUTTON))

        Utils.addStatusBarTopMargin(activity, v.findViewById(R.id.no_saved_searches_image))

        // Without this call the fragment is not asked about menu items, so onOptionsItemSelected
        // below would never run.
        setHasOptionsMenu(true)

        return v
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The selection counts as handled only when ActionBarMenuUtil says so.
        return ActionBarMenuUtil.handleUpOption(activity, item.itemId)
    }

    companion object {
        private const val CLICK_ID_LOGIN_BUTTON = 3
    }
}
