package com.tornemex.ie.ui.dialogs

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.tornemex.ie.R
import com.tornemex.ie.ui.base.SPDaftMapActivity
import com.tornemex.ie.ui.dialogs.BaseDialogs.TwoButtonDialog

/**
 * Shown by a map screen when no location fix is available. Settings opens the device's location
 * settings and marks the map screen, which locates again when it resumes; OK only closes.
 */
class GpsWarningDialog(activity: Activity) : TwoButtonDialog(activity, R.style.daft_alert_dialog_style) {
    @JvmField
    var mapActivity: SPDaftMapActivity? = null

    init {
        setDialogTitle(R.string.location)
        setDialogMessage(R.string.permission_explain_location)
        setPositiveAction(R.string.action_settings) {
            mapActivity?.gpsSettingsOpened = true
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        setNegativeAction(R.string.archived_ad_dialog_ok) {}
        showDialog()
    }
}
