/*
 * Confirmation dialog for logging out, opened from the account settings screen. Pressing the
 * positive button calls onRequestOk on the supplied LoginCallback and then closes the dialog. The
 * negative button and cancelling the dialog only close it.
 */
package com.tornemex.ie.ui.login;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.tornemex.ie.R;
import com.tornemex.ie.api.callbacks.login.LoginCallback;
import com.tornemex.ie.ui.settings.accountsettings.AccountSettingsActivity;

public class LogoutDialog extends AlertDialog {

    public final LoginCallback loginCallback;

    public LogoutDialog(AccountSettingsActivity accountSettingsActivity, LoginCallback loginCallback) {
        super(accountSettingsActivity, R.style.daft_alert_dialog_style);

        // One listener serves both buttons, so which tells them apart; any button other than the
        // positive one skips the callback, and dismiss runs in every case.
        final DialogInterface.OnClickListener listener = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                LogoutDialog.this.loginCallback.onRequestOk();
            }
            LogoutDialog.this.dismiss();
        };

        final DialogInterface.OnCancelListener cancelListener = dialog -> LogoutDialog.this.dismiss();

        // The listeners above read this field only when they fire, which is after the constructor
        // has finished, so it is already set by then.
        this.loginCallback = loginCallback;

        setCancelable(true);
        setOnCancelListener(cancelListener);
        setTitle(R.string.logout);
        setMessage(this.getContext().getString(R.string.logout_ok_check));
        setButton(DialogInterface.BUTTON_POSITIVE, this.getContext().getString(R.string.yes), listener);
        setButton(DialogInterface.BUTTON_NEGATIVE, this.getContext().getString(android.R.string.cancel), listener);

    }
}
