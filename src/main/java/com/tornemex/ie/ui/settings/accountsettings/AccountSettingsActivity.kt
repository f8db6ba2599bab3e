/*
 * Shows the signed-in user's account settings, with the injected presenter filling the view once
 * the layout is set. Save clicks go to a listener built with this activity; the logout button
 * opens a dialog carrying loginCallback. When that callback runs, it clears the local session in
 * steps and then closes the screen.
 */
package com.tornemex.ie.ui.settings.accountsettings

import android.os.Bundle
import android.view.MenuItem
import com.tornemex.ie.R
import com.tornemex.ie.api.callbacks.login.LoginCallback
import com.tornemex.ie.core.logout
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.databinding.ActivityAccountSettingsBinding
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
import com.tornemex.ie.ui.login.LogoutDialog
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager
import com.tornemex.ie.ui.settings.accountsettings.interfaces.AccountSettingsPresenter
import com.tornemex.ie.ui.settings.accountsettings.interfaces.AccountSettingsView
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * The signed-in user's contact consents, with save and logout. Opened from my account.
 */
class AccountSettingsActivity : DaggerAppCompatActivity(), AccountSettingsView {

    @Inject
    lateinit var accountSettingsPresenter: AccountSettingsPresenter

    @Inject
    lateinit var loginManager: DaftLoginManager

    lateinit var binding: ActivityAccountSettingsBinding

    /** Confirmed logout: clears the stored session, sign-in state and access token, tells the login state and closes the screen. */
    val loginCallback = object : LoginCallback() {
        // The steps run in order: the shared logout, the stored auth state, the access token, then
        // the logged-in flag that observers of the login manager see.
        override fun onRequestOk() {
            logout(this@AccountSettingsActivity)
            // Written asynchronously, so the stored value may change after this screen has
            // finished.
            PreferencesManager.savePreferenceAsync(this@AccountSettingsActivity, "PREFERENCE_KEY_AUTH_STATE", "")
            (loginManager as DaftLoginManagerImpl).api.accessTokenManager.removeAccessToken()
            (loginManager as DaftLoginManagerImpl).isLoggedIn.value = false
            // The screen closes only after every local sign-in state has been cleared.
            finish()
        }
    }

    /**
     * Gives other classes, such as the save listener, the injected presenter.
     */
    fun presenter(): AccountSettingsPresenter = accountSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarActionbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.account_settings_title)
        // The listener gets the activity itself, through which it can reach the presenter.
        binding.savePrefButton.setOnClickListener(SavePreferencesClickListener(this))
        // A new dialog is built on each click, each given the same loginCallback.
        binding.logoutBtn.setOnClickListener { LogoutDialog(this, loginCallback).show() }
        // Called last, once the layout, toolbar and listeners are in place for the presenter to
        // use.
        accountSettingsPresenter.viewCreated(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
