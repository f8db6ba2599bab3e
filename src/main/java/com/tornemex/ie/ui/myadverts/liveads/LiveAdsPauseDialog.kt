/*
 * Builds a two-button alert dialog with the app's dialog style and keeps the live-ads presenter as
 * a public property.
 */
package com.tornemex.ie.ui.myadverts.liveads

import android.content.Context
import com.tornemex.ie.R
import com.tornemex.ie.ui.dialogs.BaseDialogs.TwoButtonDialog
import com.tornemex.ie.ui.myadverts.liveads.interfaces.LiveAdsPresenter

class LiveAdsPauseDialog(
    context: Context,
    val presenter: LiveAdsPresenter,
) : TwoButtonDialog(
    context,
    R.style.daft_alert_dialog_style,
)
