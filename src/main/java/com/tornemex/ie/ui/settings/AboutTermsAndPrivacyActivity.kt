/*
 * Shows a settings screen with three buttons and the app version. Each button resolves a URL and a
 * title from string resources and starts WebContentDisplayActivity with them as extras; the up
 * arrow closes the screen.
 */
package com.tornemex.ie.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.tornemex.ie.R
import com.tornemex.ie.databinding.ActivityAboutTermsAndPrivacyBinding

/**
 * Lists the terms of use, privacy and cookie pages; each opens in WebContentDisplayActivity.
 */
class AboutTermsAndPrivacyActivity : AppCompatActivity() {

    lateinit var binding: ActivityAboutTermsAndPrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutTermsAndPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarActionbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.about_terms_privacy_title)
        // Each button pairs a URL resource with its own title resource, so the web screen's
        // toolbar names the page shown.
        binding.termsOfUseBtn.setOnClickListener { openPage(R.string.terms_of_use_url, R.string.terms_of_use_title) }
        binding.privacyPolicyBtn.setOnClickListener { openPage(R.string.privacy_policy_url, R.string.privacy_policy_title) }
        binding.cookiePolicyBtn.setOnClickListener { openPage(R.string.cookie_policy_url, R.string.cookie_policy_title) }
        // The version comes from this app's own package info at run time, not from a resource.
        binding.appVersion.text = getString(R.string.app_version_format, packageManager.getPackageInfo(packageName, 0).versionName)
    }

    /**
     * Both resources are resolved here, so the web screen receives plain strings and needs no
     * resource ids.
     */
    private fun openPage(@StringRes url: Int, @StringRes title: Int) {
        startActivity(
            Intent(this, WebContentDisplayActivity::class.java)
                .putExtra(WebContentDisplayActivity.EXTRA_SETTINGS_URL, getString(url))
                .putExtra(WebContentDisplayActivity.EXTRA_TOOLBAR_TITLE, getString(title))
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow only finishes this activity, returning to whatever screen started it.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
