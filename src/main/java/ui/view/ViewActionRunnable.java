/*
 * Runs one view action selected by kind. Kinds 0 and 1 show the soft keyboard for the view, and
 * other kinds pass the view to a static helper.
 */
package ui.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import io.didomi.sdk.V7;
import io.didomi.sdk.W6;
import io.didomi.sdk.w8;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewActionRunnable(final View view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                InputMethodManager inputMethodManager2 = (InputMethodManager) ContextCompat.getSystemService(this.view.getContext(), InputMethodManager.class);
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT; this kind looks up the manager
                // through ContextCompat.
                inputMethodManager2.showSoftInput(this.view, 1);
                break;
            case 1:
                InputMethodManager inputMethodManager = (InputMethodManager) this.view.getContext().getSystemService("input_method");
                // Flags 0 request the keyboard with no extra flags, using the manager fetched from
                // the view's context by service name.
                inputMethodManager.showSoftInput(this.view, 0);
                break;
            case 2:
                V7.i(this.view);
                break;
            case 3:
                W6.j(this.view);
                break;
            default:
                w8.e(this.view);
                break;
        }
    }
}
