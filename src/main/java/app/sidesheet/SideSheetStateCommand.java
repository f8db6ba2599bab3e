/*
 * Accessibility action that, when performed on a view, passes its fixed state to the stored side
 * sheet behavior's w.
 */
package app.sidesheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetStateCommand implements AccessibilityViewCommand {
    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetStateCommand(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean a(View view) {
        this.behavior.w(this.state);
        // Returning true reports the action as handled, whatever the view.
        return true;
    }
}
