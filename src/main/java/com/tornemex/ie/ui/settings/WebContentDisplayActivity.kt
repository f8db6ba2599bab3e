/*
 * Loads one URL, passed as an intent extra, into a web view, with the toolbar titled from a second
 * extra. The layout is inflated by hand and wrapped in its binding; up closes the screen.
 */
package com.tornemex.ie.ui.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.tornemex.ie.R
import com.tornemex.ie.databinding.ActivityTermsAndConditionsBinding

/**
 * Shows the page at EXTRA_SETTINGS_URL in a web view, titled with EXTRA_TOOLBAR_TITLE.
 */
class WebContentDisplayActivity : AppCompatActivity() {

    lateinit var binding: ActivityTermsAndConditionsBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the layout's root must be a LinearLayout or the cast throws.
        val root = layoutInflater.inflate(R.layout.activity_terms_and_conditions, null) as LinearLayout
        // The binding is built directly from the root and its web view rather than through an
        // inflate call.
        binding = ActivityTermsAndConditionsBinding(root, root.findViewById<WebView>(R.id.web_view))
        setContentView(binding.root)
        setSupportActionBar(root.findViewById<Toolbar>(R.id.toolbar_actionbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing title extra leaves the toolbar title null.
        supportActionBar?.title = intent.getStringExtra(EXTRA_TOOLBAR_TITLE)
        // Links stay inside this screen instead of opening the browser.
        binding.webView.webViewClient = WebViewClient()
        // The lint warning about enabling JavaScript is suppressed on onCreate.
        binding.webView.settings.javaScriptEnabled = true
        // With no URL extra, nothing is loaded and the web view stays blank.
        intent.getStringExtra(EXTRA_SETTINGS_URL)?.let { binding.webView.loadUrl(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Callers put their extras under these keys; both the URL and the title are read as strings.
     */
    companion object {
        const val EXTRA_SETTINGS_URL = "EXTRA_SETTINGS_URL"
        const val EXTRA_TOOLBAR_TITLE = "EXTRA_TOOLBAR_TITLE"
    }
}
