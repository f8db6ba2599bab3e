/*
 * Wraps AlertDialog.Builder so subclasses set title, message and a positive button on it, then
 * showDialog builds the dialog, shows it and stores it for dismissDialog. All setup must happen
 * before showDialog, because create only uses what was set on the builder up to that point.
 */
package com.tornemex.ie.ui.dialogs.BaseDialogs;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public abstract class OneButtonDialog extends AlertDialog.Builder {
    public AlertDialog dialog;
    public final Activity activity;

    public OneButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
    }

    public void showDialog() {
        // Each call builds a new dialog and replaces the stored one, so dismissDialog closes only
        // the most recent.
        dialog = create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void setPositiveAction(int text, final PositiveButtonInterface listener) {
        // the button runs the callback and then closes the dialog
        setPositiveButton(text, (dialog, which) -> {
            listener.onPositiveClick();
            dialog.dismiss();
        });

    }

    public void setDialogTitle(int titleResId) {
        setTitle(titleResId);
    }

    public void setDialogMessage(int messageResId) {
        setMessage(messageResId);
    }

    public interface PositiveButtonInterface {
        void onPositiveClick();
    }
}
