/*
 * Prepares a themed spinner progress dialog with a message for one activity type, keeping both the
 * activity and the dialog in fields.
 */
package com.tornemex.ie.ui.widget;

import android.app.Activity;
import android.app.ProgressDialog;

import com.tornemex.ie.R;
import com.tornemex.ie.ui.search.create.location.map.SPAddCustomLocationActivity;

public class WaitingDialog {
	public final Activity mActivity;
	public final ProgressDialog mProgressDialog;

	/**
	 * The constructor only configures the dialog and never shows it.
	 */
	public WaitingDialog(SPAddCustomLocationActivity activity, String message) {
		this.mActivity = activity;
		this.mProgressDialog = new ProgressDialog(this.mActivity, R.style.daft_alert_dialog_style);
		this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.mProgressDialog.setMessage(message);
	}
}
