/*
 * Adds a negative button to the one-button base. As with the positive action, a click runs the
 * listener first and then dismisses through the DialogInterface passed to the click.
 */
package com.tornemex.ie.ui.dialogs.BaseDialogs;

import android.content.Context;
import android.content.DialogInterface;


public abstract class TwoButtonDialog extends OneButtonDialog {

    public TwoButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public final void setNegativeAction(int text, final TwoButtonDialog.NegativeButtonInterface listener) {
        DialogInterface.OnClickListener onClick = (dialog, which) -> {
            listener.onNegativeClick();
            dialog.dismiss();
        };
        setNegativeButton(text, onClick);
    }

    public interface NegativeButtonInterface {
        void onNegativeClick();
    }
}
