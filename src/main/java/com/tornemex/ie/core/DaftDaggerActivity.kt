/*
 * Base activity for injected screens that styles the window, sets up the toolbar and tracks a wait
 * dialog. onCreate makes the window edge to edge and applies statusBarColor before calling
 * super.onCreate. setupToolbar needs toolbar to be assigned first; it makes it the action bar, and
 * the status bar padding and gradient sizing run only once. showWaitDialog sets waiting and posts
 * a DaftUiRunnable after 500 ms, while hideWaitDialog clears the flag and dismisses waitDialog if
 * one is held.
 */
package com.tornemex.ie.core

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.sidesheet.DaftUiRunnable
import com.tornemex.ie.R
import com.tornemex.ie.api.callbacks.login.LoadingDialogHandler
import com.tornemex.ie.util.Utils
import com.tornemex.ie.util.applyEdgeToEdge
import dagger.android.support.DaggerAppCompatActivity

open class DaftDaggerActivity : DaggerAppCompatActivity(), LoadingDialogHandler {

    /*
    Must be set before {#setupToolbar} is called.
     */
    var toolbar: Toolbar? = null

    var toolbarInitialized = false

    /*
    are we currently waiting for a server response
     */
    @JvmField
    var waiting = false

    @JvmField
    var waitDialog: ProgressDialog? = null

    /**
     * Read once in onCreate, so a subclass override takes effect before super.onCreate runs.
     */
    internal open val statusBarColor: Int
        @ColorInt
        get() = ContextCompat.getColor(this, R.color.status_bar_color)

    override fun onCreate(savedInstanceState: Bundle?) {
        applyEdgeToEdge()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = statusBarColor
        window.getDecorView().systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        super.onCreate(savedInstanceState)
    }

    fun setupToolbar(@StringRes titleResId: Int) {
        val title = getString(titleResId)
        setSupportActionBar(toolbar)
        // The flag limits padding and gradient sizing to the first call, so later calls only reset
        // the action bar and title.
        if (!toolbarInitialized) {
            toolbarInitialized = true
            Utils.addStatusBarHeight(this, toolbar)
            val statusBarHeight = Utils.getStatusBarHeight(this)
            // setPadding replaces all four sides, so any left, right or bottom padding from the
            // layout becomes 0, and the top equals the status bar height.
            toolbar?.let { it.setPadding(0,statusBarHeight,0,0) }
            // Skipped when the layout has no gradient view; otherwise the view spans the full
            // width and is as tall as the status bar, e.g. 24 px.
            findViewById<View>(R.id.gradient)?.let { layout ->
                //Dynamically update layout to match status bar height
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
                layout.layoutParams = params
            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = title
    }

    fun startActivityWithAnimation(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(R.anim.switch_activity_left_in, R.anim.switch_activity_left_out)
    }

    final override fun hideWaitDialog() {
        waiting = false
        waitDialog?.let { it.dismiss() }
    }

    final override fun showWaitDialog(messageRes: Int) {
        waiting = true
        // waiting is set before the runnable is posted on this thread's looper, so a
        // hideWaitDialog within the 500 ms sees and clears it first.
        Handler().postDelayed(DaftUiRunnable(messageRes, 9, this), 500)
    }

    final override fun hideWaitDialog(messageRes: Int) {
    }

    final override fun hideWaitDialogShowError() {
    }
}
