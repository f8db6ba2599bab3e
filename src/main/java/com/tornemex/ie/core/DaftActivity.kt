package com.tornemex.ie.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import app.sidesheet.DaftUiRunnable

import com.tornemex.ie.R
import com.tornemex.ie.api.callbacks.login.LoadingDialogHandler
import com.tornemex.ie.ui.base.DaftSaveFavouriteActivity
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.util.DaftConnectivity
import com.tornemex.ie.util.Utils
import com.tornemex.ie.util.applyEdgeToEdge
import com.tornemex.ie.util.showLongToast
import com.tornemex.ie.util.showSnackbar
import com.tornemex.ie.util.showSnackbarSimple


/**
 * Base screen: draws behind the system bars, owns a toolbar that slides in and out, shows a
 * delayed wait dialog and handles the login result.
 */
abstract class DaftActivity : AppCompatActivity(), LoadingDialogHandler {

    /* True while the toolbar translation animation is running
     */
    protected var toolBarAnimating = false
    /**
     * hideWaitDialog dismisses this if it is set. Nothing in this class assigns it.
     */
    var progressDialog: ProgressDialog? = null
    private val mToolBarAnimationListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            toolBarAnimating = false
        }

        override fun onAnimationStart(animation: Animator) {
            toolBarAnimating = true
        }
    }
    private var stubView: View? = null
    /**
     * Keeps the status bar padding from being added twice when setUpToolbar runs again, for
     * example from each setToolbarTitle call.
     */
    private var toolbarSetUp = false
    var waitDialogShowing = false
    var toolbar: Toolbar? = null
    /**
     * Zero until onStart reads the short animation time, so toolbar animations started earlier
     * finish at once.
     */
    var animationDuration = 0

    open val statusBarColor: Int
        @ColorInt
        get() = ContextCompat.getColor(this, R.color.status_bar_color)

    /**
     * Finishes this screen and then starts either its own intent again or, when REQUEST_LOGIN was
     * present, MainActivity.
     */
    open fun returnAfterLogin() {

        // Needs a toolbar found by setUpToolbar, because the cast to View fails on null.
        showSnackbarSimple(toolbar as View, getString(R.string.login_success), R.string.undo)

        var intent = intent
        if (intent.extras?.containsKey("REQUEST_LOGIN") == true) {
            intent = Intent(this, MainActivity::class.java)
            intent.putExtra("MY_DAFT_GO_TO_PARENT", true)
        }
        super@DaftActivity.finish()
        startActivity(intent)
    }

    /**
     * Skips while any toolbar animation runs or when the toolbar is not fully shown, so repeated
     * calls never stack animations.
     */
    fun hideToolbar() {
        val t = toolbar
        when {
            t == null -> supportActionBar?.hide()
            toolBarAnimating || t.translationY != 0f -> return
            else -> {
                // A 56px toolbar animates translationY from 0 to -56, ending fully above the
                // screen.
                ObjectAnimator.ofFloat(t, "translationY", -t.height.toFloat()).apply {
                    duration = animationDuration.toLong()
                    addListener(mToolBarAnimationListener)
                    start()
                }
            }
        }
    }

    /**
     * Returns whether the network is connected. With no stub the user gets a toast; otherwise the
     * message shows as a snackbar on the inflated stub view.
     */
    protected fun checkConnectivity(
        activity: DaftSaveFavouriteActivity,
        stub: ViewStub?
    ): Boolean {
        return if (stub == null) {
            val found = DaftConnectivity.isNetworkConnected(activity)
            if (!found) {
                showLongToast(activity, R.string.user_offline)
            }
            found
        } else {
            // A ViewStub inflates only once, so the view is cached. After the first inflation, any
            // stub passed in later is ignored.
            if (stubView == null) {
                stubView = stub.inflate()
            }
            val view = stubView!!
            val found = DaftConnectivity.isNetworkConnected(activity)
            if (!found) {
                showSnackbar(
                    view,
                    activity.getString(R.string.user_offline),
                    R.string.action_settings,
                    // The action opens the device's network settings.
                    View.OnClickListener { activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) }, null
                )
            }
            found
        }
    }

    @CallSuper
    protected fun setUpToolbar() {
        // Safe to call repeatedly: setSupportActionBar runs every time, but the padding step runs
        // only once per onCreate.
        toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            if (!toolbarSetUp) {
                toolbarSetUp = true
                // Content draws under the status bar, so the toolbar gets the status bar height as
                // top padding. The gradient view is sized to that same height.
                Utils.addStatusBarHeight(this, toolbar)
                val statusBarHeight = Utils.getStatusBarHeight(this)
                toolbar?.setPadding(0, statusBarHeight, 0, 0)
                findViewById<View>(R.id.gradient)?.layoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
            }
        }
    }

    protected fun setToolbarTitle(title: String?) {
        // Makes sure the toolbar is bound before the title is set.
        setUpToolbar()
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(title)
        }
    }

    /**
     * force lets a show start while another animation runs. It still only starts when the toolbar
     * is fully hidden, with translationY equal to -height.
     */
    protected fun showToolbar(force: Boolean) {
        val t = toolbar
        when {
            t == null -> supportActionBar?.show()
            toolBarAnimating && !force -> return
            t.translationY != -t.height.toFloat() -> return
            else -> {
                ObjectAnimator.ofFloat(t, "translationY", 0f).apply {
                    duration = animationDuration.toLong()
                    addListener(mToolBarAnimationListener)
                    start()
                }
            }
        }
    }

    @CallSuper
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK leads to returnAfterLogin; other results leave the screen unchanged.
        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                returnAfterLogin()
            }
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        applyEdgeToEdge()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // statusBarColor is open and is read before super.onCreate, so overrides must not rely on
        // state set up later.
        window.statusBarColor = statusBarColor
        window.decorView.systemUiVisibility = 1024// this ensures subviews in content will make full use of screen
        toolbarSetUp = false
        super.onCreate(savedInstanceState)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        waitDialogShowing = false
    }

    @CallSuper
    override fun onResume() {
        super.onResume()

        /**
         * records the current screen as a journey step
         */
        DaftSingleton.getInstance().recordJourneyStep(javaClass.simpleName)
    }

    public override fun onStart() {
        super.onStart()
        animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
    }

    /**
     * The dialog appears after 500 ms through a Handler bound to the calling thread's Looper, so
     * call this from the main thread.
     */
    final override fun showWaitDialog(@StringRes messageResourceId: Int) {
        waitDialogShowing = true
        val runnable = DaftUiRunnable(messageResourceId, 8, this)
        val delay = 500
        Handler().postDelayed(runnable, delay.toLong())
    }


    final override fun hideWaitDialog() {
        waitDialogShowing = false
        progressDialog?.dismiss()
    }


    final override fun hideWaitDialog(@StringRes messageResourceId: Int) {
        // Dismisses first, then shows the message as a short toast.
        hideWaitDialog()
        Toast.makeText(this, messageResourceId, Toast.LENGTH_SHORT).show()
    }


    final override fun hideWaitDialogShowError() {
        hideWaitDialog()
        showLongToast(this, R.string.daft_connect_error)
    }
}
