/*
 * A one-button dialog that only passes its context and theme resource through to OneButtonDialog.
 */
package com.tornemex.ie.ui.myadverts.liveads;

import android.content.Context;

import com.tornemex.ie.ui.dialogs.BaseDialogs.OneButtonDialog;

public class LiveAdsBumpDialog extends OneButtonDialog {

    public LiveAdsBumpDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
