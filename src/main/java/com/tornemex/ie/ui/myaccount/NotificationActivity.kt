/*
 * Shows the notifications page: each of two items gets a sentence built from a format string, a
 * title and a link text, and the link part is made clickable. Tapping either link restarts
 * MainActivity in a fresh task, with a boolean extra that names which entry point was used.
 */
package com.tornemex.ie.ui.myaccount

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftDaggerActivity
import com.tornemex.ie.ui.main.MainActivity

class NotificationActivity : DaftDaggerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        toolbar = findViewById(R.id.toolbar_actionbar)
        setupToolbar(R.string.notifications)
        setupNotificationItem(
            notificationItem = findViewById(R.id.saved_search_notification_item),
            titleToSetStringResId = R.string.notification_page_saved_search_title,
            linkStringResId = R.string.notification_page_saved_searches_link,
            clickableSpan = savedSearchesClickableSpan
        )

        setupNotificationItem(
            notificationItem = findViewById(R.id.saved_ads_notification_item),
            titleToSetStringResId = R.string.notification_page_saved_ad_title,
            linkStringResId = R.string.notification_page_saved_ads_info_link,
            clickableSpan = savedAdsClickableSpan
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                // The return inside this branch leaves the function with true at once, so the when
                // value is used only by the else branch.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Property initializers run during construction, so both spans exist before onCreate hands
     * them on. Clicking replaces the whole task with MainActivity, so back does not return here.
     */
    private val savedSearchesClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(this@NotificationActivity, MainActivity::class.java)
            intent.putExtra("PARAM_FROM_PAYMENTS", true)
            intent.flags = defaultFlags
            startActivity(intent)
        }

        // Draws the link in the blue text colour without the default underline.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(
                this@NotificationActivity,
                R.color.daft_blue_text_color
            )
            ds.isUnderlineText = false
        }
    }

    private val savedAdsClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(this@NotificationActivity, MainActivity::class.java)
            intent.putExtra("PARAM_FROM_SAVED_ADS_NOTIFICATIONS_IN_MY_ACCOUNT", true)
            intent.flags = defaultFlags
            startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(
                this@NotificationActivity,
                R.color.daft_blue_text_color
            )
            ds.isUnderlineText = false
        }
    }

    private fun setupNotificationItem(
        notificationItem: LinearLayout,
        @StringRes titleToSetStringResId: Int,
        @StringRes linkStringResId: Int,
        clickableSpan: ClickableSpan
    ) {
        val notificationItemTitle: TextView =
            notificationItem.findViewById(R.id.notification_item_title)
        notificationItemTitle.text = getString(linkStringResId)
        val notificationItemInfo: TextView =
            notificationItem.findViewById(R.id.notification_info)
        val linkString = getString(linkStringResId)
        notificationItemInfo.text = String.format(
            getString(R.string.notification_page_placeholder_string),
            getString(titleToSetStringResId),
            linkString
        )
        val textInfo = notificationItemInfo.text
        // indexOf finds the first match, so if the title also contains the link text, the span
        // lands there; for example, a 14-character link found at index 30 covers characters 30 up
        // to 44, end exclusive.
        val startingIndex = textInfo.indexOf(linkString)
        // -1 means the formatted sentence does not contain the link text as given, so the item
        // stays plain, unclickable text.
        if (startingIndex == -1) {
            return
        }
        val ss = SpannableString(textInfo)
        ss.setSpan(
            clickableSpan,
            startingIndex,
            startingIndex + linkString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        notificationItemInfo.setText(ss, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        notificationItemInfo.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        /**
         * CLEAR_TASK works only together with NEW_TASK: the existing task is finished and
         * MainActivity becomes its new root.
         */
        private const val defaultFlags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
}
