/*
 * Reacts to lifecycle events of a ComponentActivity, with the kind given at construction choosing
 * what happens. Kind 0 cancels pending input events on the window's decor view once the activity
 * stops. Every other kind hands the owner and event to ComponentActivity.e. Both fields are final,
 * so an instance keeps one behaviour for its whole life.
 */
package app;

import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {

    public final int kind;

    public final ComponentActivity activity;

    public ActivityLifecycleObserver(ComponentActivity componentActivity, int i) {
        this.kind = i;
        this.activity = componentActivity;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        ComponentActivity componentActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = ComponentActivity.p;
                // Kind 0 acts only on ON_STOP; every other event returns at once. Both the window
                // and its decor view are null-checked because peekDecorView returns null until a
                // decor view exists.
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = componentActivity.getWindow();
                    View peekDecorView = window != null ? window.peekDecorView() : null;
                    if (peekDecorView != null) {
                        peekDecorView.cancelPendingInputEvents();
                        return;
                    }
                    return;
                }
                return;
            default:
                ComponentActivity.e(componentActivity, lifecycleOwner, event);
                return;
        }
    }
}
