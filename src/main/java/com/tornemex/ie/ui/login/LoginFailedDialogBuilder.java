/*
 * Subclass of the platform AlertDialog.Builder that adds no behaviour; its constructor only
 * forwards the context to the superclass.
 */
package com.tornemex.ie.ui.login;

import android.app.AlertDialog;
import android.content.Context;

public class LoginFailedDialogBuilder extends AlertDialog.Builder {

    public LoginFailedDialogBuilder(Context context) {
        super(context);

    }

}
