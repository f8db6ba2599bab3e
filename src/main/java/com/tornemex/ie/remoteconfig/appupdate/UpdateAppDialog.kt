/*
 * Two-button dialog built on the main activity with a fixed alert style, keeping a nullable
 * reference to the main presenter.
 */
package com.tornemex.ie.remoteconfig.appupdate

import com.tornemex.ie.R
import com.tornemex.ie.ui.dialogs.BaseDialogs.TwoButtonDialog
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.ui.main.MainActivityPresenter

class UpdateAppDialog(context: MainActivity, val presenter: MainActivityPresenter?) : TwoButtonDialog(context, R.style.daft_alert_dialog_style)
