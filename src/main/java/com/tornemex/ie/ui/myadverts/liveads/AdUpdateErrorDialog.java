/*
 * Shows an error dialog whose title and message are chosen per call by string resource id, with a
 * single button labelled from rate_app_ok.
 */
package com.tornemex.ie.ui.myadverts.liveads;

import android.content.Context;

import com.tornemex.ie.R;
import com.tornemex.ie.ui.dialogs.BaseDialogs.OneButtonDialog;

public class AdUpdateErrorDialog extends OneButtonDialog {

    public AdUpdateErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public final void showUpdateError(int titleResId, int messageResId){
        setDialogTitle(titleResId);
        setDialogMessage(messageResId);
        setPositiveButton(R.string.rate_app_ok, null);
        showDialog();
    }

}
