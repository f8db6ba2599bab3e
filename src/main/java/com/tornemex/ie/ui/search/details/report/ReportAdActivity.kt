/*
 * Shows the report-ad screen. onCreate inflates the view binding, gets ReportAdViewModel from the
 * injected factory, and sets the toolbar as the action bar with status-bar padding. It then mounts
 * ReportAdScreen under DaftTheme, with the ad id read from the launching intent. The screen's
 * close callback and the toolbar home button both finish the activity.
 */
package com.tornemex.ie.ui.search.details.report

import app.ui.reportad.ReportAdAction
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.tornemex.ie.R
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import com.tornemex.ie.databinding.ActivityReportAdLayoutBinding
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.util.ActionBarMenuUtil
import com.tornemex.ie.util.Utils
import com.tornemex.ie.util.applyEdgeToEdge
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class ReportAdActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var remoteConfigHelper: RemoteConfigHelper

    @Inject
    lateinit var logEventUseCase: LogEventUseCase

    lateinit var binding: ActivityReportAdLayoutBinding

    lateinit var viewModel: ReportAdViewModel
    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        applyEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityReportAdLayoutBinding.inflate(layoutInflater)

        // Comes after super.onCreate, because DaggerAppCompatActivity injects the lateinit fields
        // there; reading viewModelFactory earlier would throw.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ReportAdViewModel::class.java)

        setContentView(binding.root)

        // Must follow setContentView, or the lookup cannot find the toolbar.
        toolbar = findViewById(R.id.daft_toolbar)

        Utils.addStatusBarHeight(this, toolbar)
        val statusBarHeight = Utils.getStatusBarHeight(this)
        // The top padding equals the status bar height, which keeps toolbar content below the
        // status bar when drawing edge to edge.
        toolbar.setPadding(0, statusBarHeight, 0, 0)
        // The gradient view is optional; if it exists, it is resized to full width and status-bar
        // height.
        findViewById<View>(R.id.gradient)?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            statusBarHeight,
        )

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.report_ad)

        binding.reportAdContent.setContent {
            DaftTheme {
                // If the intent or its extras are null, the elvis gives DEFAULT_AD_ID (0). If the
                // extras exist but the key is absent, getInt also returns 0.
                val adId = intent?.extras?.getInt("INTENT_EXTRA_AD_ID") ?: DEFAULT_AD_ID
                ReportAdScreen(
                    viewModel,
                    adId,
                    { finish() },
                    ReportAdAction(this, 1),
                )
            }
        }

        // Only the bottom is padded, since the toolbar already handles the top. The insets are
        // returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, 0, 0, systemBars.bottom)
            insets
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (android.R.id.home == item.itemId) {
            finish()
            true
        } else {
            // Other ids are delegated, and its Boolean result tells the framework whether the item
            // was handled.
            ActionBarMenuUtil.handleUpOption(this, item.itemId)
        }
    }

    companion object {
        const val DEFAULT_AD_ID = 0
    }
}
