/*
 * Shows the sign-in prompt for saved ads, a RegisterPromptFragment with its own layout, action bar
 * title and text, whose login button and presenter reuse the shared prompt flow.
 */
package com.tornemex.ie.ui.favourites.ads

import app.offers.ui.FragmentClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tornemex.ie.R
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.ui.login.prompt.RegisterPromptFragment
import com.tornemex.ie.ui.login.prompt.RegisterPromptPresenterImpl
import com.tornemex.ie.util.ActionBarMenuUtil
import com.tornemex.ie.util.Utils

open class SavedAdsPromptFragment : RegisterPromptFragment() {

    override fun getLayoutResId(): Int {
        return 226
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A host that is not an AppCompatActivity is reported by throwing the exception Utils
        // builds from its class and the expected type.
        try {
            (activity as AppCompatActivity).supportActionBar?.run {
                setDisplayHomeAsUpEnabled(false)
                setTitle(R.string.saved_ads)
            }
        } catch (cce: ClassCastException) {
            throw Utils.createClassCastException(
                    activity!!.javaClass,
                    AppCompatActivity::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.saved_ads_login_prompt, container, false)

        val loginButton = view.findViewById<Button>(R.id.login_prompt_button)
        // The same login action as the saved-searches prompt (click id 3).
        loginButton.setOnClickListener(FragmentClickListener(this, 3))
        val startSaving = view.findViewById<TextView>(R.id.start_saving)
        startSaving.text = getString(R.string.start_saving_ads)

        Utils.addStatusBarTopMargin(activity, view.findViewById(R.id.no_saved_ads_image))
        // Needed for onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
        return view
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached when the
     * presenter is built.
     */
    override fun createPresenter(ssm: SingleSignOnManager): RegisterPromptPresenterImpl {
        val interactor = SavedAdsPromptInteractorImpl(this, requireActivity(), ssm)
        return RegisterPromptPresenterImpl(interactor)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu item id goes to ActionBarMenuUtil.handleUpOption, whose result tells the
        // framework whether the item was handled.
        return ActionBarMenuUtil.handleUpOption(activity, item.itemId)
    }
}
