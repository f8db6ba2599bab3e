/*
 * Draws the link text in blue without an underline, and on tap opens the system's detail page for
 * the package of the given activity, which it also uses to resolve the colour.
 */
package com.tornemex.ie.ui.favourites

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.tornemex.ie.R

/**
 * Link span that opens this app's details screen in the system settings.
 */
class PushNotificationDisabledSpan(
    val activity: BaseNotificationCenterActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Builds a `package:` URI from the activity's package name; the details-settings action
        // reads the app to show from this URI.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(activity, R.color.daft_blue_text_color)
        // Turns off the underline that ClickableSpan draws by default.
        ds.isUnderlineText = false
    }
}
