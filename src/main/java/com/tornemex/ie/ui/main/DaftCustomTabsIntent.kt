/*
 * Opens a URL in a Custom Tab with a primary blue toolbar and slide animations. It builds the
 * intent and lists the activities that can handle it. It pins the intent to Chrome or the Samsung
 * browser, whichever of the two appears first in that list, and then starts it. If starting
 * throws, a non-null url falls back to openUrlInBrowser and a null url shows a long error toast.
 */
package com.tornemex.ie.ui.main

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.tornemex.ie.R
import com.tornemex.ie.util.openUrlInBrowser
import com.tornemex.ie.util.showLongToast

abstract class DaftCustomTabsIntent {
    companion object {
        fun openUrlInCustomTab(
                context: Context,
                url: String?
        ) {
            val customTabsIntent = CustomTabsIntent.Builder()
            // OR-ing with -0x1000000 forces the alpha byte to 0xFF, so the toolbar is opaque; for
            // example 0x00112233 becomes 0xFF112233.
            val colorParams = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(
                    ContextCompat.getColor(
                        context,
                        R.color.primary_blue
                    ) or -0x1000000
                )
                .build()
            customTabsIntent.setStartAnimations(
                    context,
                    R.anim.switch_activity_left_in,
                    R.anim.switch_activity_nothing
            )
            customTabsIntent.setExitAnimations(
                    context,
                    R.anim.switch_activity_left_in,
                    R.anim.switch_activity_nothing
            )
            // Toolbar color for the light color scheme
            customTabsIntent.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_LIGHT, colorParams)

            val docIntent = customTabsIntent.build()
            // A null url gives a null uri, which the non-null assertion in the try block later
            // turns into the error-toast path.
            val uri = url?.let { Uri.parse(it) }
            docIntent.intent.data = uri
            // Only default-category handlers are listed, and their order decides which preferred
            // browser wins.
            val info = context.packageManager
                .queryIntentActivities(docIntent.intent, PackageManager.MATCH_DEFAULT_ONLY)
            // Configuring custom tabs intent depending on which browser is handling
            // Additional changes can be added for additional parameters (Action button in title bar, etc)
            for (resolveInfo in info) {
                // Stops at the first match of either browser; when neither is installed no package
                // is set and the system picks the handler.
                if (resolveInfo.activityInfo.packageName == "com.android.chrome") {
                    docIntent.intent.setPackage("com.android.chrome")
                    break
                } else if (resolveInfo.activityInfo.packageName == "com.sec.android.app.sbrowser") {
                    docIntent.intent.setPackage("com.sec.android.app.sbrowser")
                    break
                }
            }
            try {
                // Throws NullPointerException for a null url, which the catch below handles.
                docIntent.intent.data = uri!!
                ContextCompat.startActivity(context, docIntent.intent, docIntent.startAnimationBundle)
            } catch (exception: Exception) {
                // The catch covers any exception, including a missing handler, so every failure
                // ends in a fallback.
                if (url != null) {
                    openUrlInBrowser(context, url)
                } else {
                    showLongToast(context, R.string.daft_browser_error)
                }
            }
        }
    }
}
