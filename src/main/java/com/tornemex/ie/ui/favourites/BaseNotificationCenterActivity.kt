/*
 * Drives a notification-settings screen: it inflates a shared layout, places the toolbar below the
 * status bar, lets subclasses build the screen's views, and forwards switch taps and lifecycle
 * events to an injected presenter. In onCreate, `initViews` runs before the saved-search views are
 * looked up, and `setupContent` runs after, so only `setupContent` can rely on those fields. Every
 * switch handler sends the toggle's current checked state and the stored user id to the presenter.
 * Leaving the screen by the back button or the home arrow triggers `presenter.refresh()`.
 */
package com.tornemex.ie.ui.favourites

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.tornemex.ie.R
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.databinding.ActivityCyteRenBinding
import com.tornemex.ie.ui.favourites.searches.interfaces.SPNotificationCenterPresenter
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedContentNotificationCenterView
import com.tornemex.ie.util.Utils
import com.tornemex.ie.util.applyEdgeToEdge
import com.tornemex.ie.util.showSnackbar
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

abstract class BaseNotificationCenterActivity :
    DaggerAppCompatActivity(),
    SPSavedContentNotificationCenterView {

    companion object {
        /**
         * Used as the zero padding for the toolbar's left, right and bottom edges.
         */
        const val NONE = 0
    }

    /* Presenter */
    @Inject
    lateinit var presenter: SPNotificationCenterPresenter

    /**
     * These are filled in onCreate after `initViews`; each stays null if the layout has no
     * saved-search section, because the lookups use safe calls.
     */
    var savedSearchLayout: ConstraintLayout? = null
    var notificationTitle: TextView? = null
    var notificationDescription: TextView? = null
    var savedContentDescLayout: LinearLayout? = null

    /**
     * Assigned in onCreate; the snackbar and switch handlers throw if they are called before that.
     */
    lateinit var binding: ActivityCyteRenBinding
    lateinit var toolbar: Toolbar

    fun showUpdateError() {
        showSnackbar(binding.parentLayout, getString(R.string.notification_preference_update_error))
    }

    // Enables or disables the push toggle and greys out its texts when disabled.
    fun setPushSwitchEnabled(isEnabled: Boolean) {
        binding.pushNotificationRow.toggleSwitch.isEnabled = isEnabled

        // An enabled switch gets the title colour and a disabled one gets grey; the null theme
        // means the colour is read without theme attributes.
        val textColorPush = ResourcesCompat.getColor(
            resources, if (isEnabled) {
                R.color.property_details_title_color
            } else {
                R.color.daft_title_grey_text
            },
            null
        )
        binding.pushNotificationRow.titleText.setTextColor(textColorPush)
        binding.pushNotificationRow.typeText.setTextColor(textColorPush)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so the presenter refreshes even while the activity
        // is finishing.
        presenter.refresh()
    }

    // Each switch sends its new state for the signed-in user.
    fun onPushSwitchTapped() {
        presenter.setSearchNotification(userId(), binding.pushNotificationRow.toggleSwitch.isChecked)
    }

    fun onEmailSwitchTapped() {
        // The email row and the saved-content row both go through `setSavedContentNotification`,
        // each with its own switch's state.
        presenter.setSavedContentNotification(userId(), binding.emailNotificationRow.toggleSwitch.isChecked)
    }

    fun onNotificationSwitchClicked() {
        presenter.setSavedContentNotification(userId(), binding.savedContentNotification.toggleSwitch.isChecked)
    }

    /**
     * Falls back to -1 when no user id is stored, and the presenter receives that value unchanged.
     */
    private fun userId(): Int = SharedDaftPreferencesUtils.getUserId(this) ?: -1

    abstract fun initViews()

    abstract fun setupContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        applyEdgeToEdge()
        // Dagger injection happens inside this call, so `presenter` can be used only after this
        // line.
        super.onCreate(savedInstanceState)
        binding = ActivityCyteRenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar = findViewById(R.id.toolbar_actionbar)

        Utils.addStatusBarHeight(this, toolbar)
        val statusBarHeight = Utils.getStatusBarHeight(this)
        // `setPadding` overwrites every side, so any left, right or bottom padding from the layout
        // becomes 0 and only the top keeps the status bar height.
        toolbar.setPadding(NONE, statusBarHeight, NONE, NONE)

        // The gradient view is optional; its layout params are replaced outright so that its
        // height equals the status bar height.
        findViewById<View?>(R.id.gradient)?.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            statusBarHeight
        )

        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            // Shows the up arrow, whose tap reaches onOptionsItemSelected as `android.R.id.home`.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        initViews()

        savedSearchLayout = findViewById(R.id.saved_search_notification_layout)
        notificationTitle = savedSearchLayout?.findViewById(R.id.notification_title)
        notificationDescription = savedSearchLayout?.findViewById(R.id.notification_description)
        savedContentDescLayout = savedSearchLayout?.findViewById(R.id.saved_content_desc_layout)

        setupContent()
        // Called once for each creation of the activity, after the content is set up.
        presenter.clearNotifications()
        // The listener returns the insets unchanged and applies none of them as padding itself.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            return@setOnApplyWindowInsetsListener insets
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        // Asks the presenter to load settings before the activity is torn down.
        presenter.loadSettings()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            presenter.refresh()
        }
        return super.onOptionsItemSelected(item)
    }
}
