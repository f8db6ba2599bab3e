/*
 * Static wrappers for shortcut and editor APIs: building a shortcut for the main activity,
 * publishing dynamic shortcuts and declaring accepted content types.
 */
package app.shortcut;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.inputmethod.EditorInfo;

import com.tornemex.ie.ui.main.MainActivity;

import java.util.ArrayList;

public abstract class ShortcutHelper {

    public static ShortcutInfo.Builder createBuilder(MainActivity mainActivity, String str) {
        return new ShortcutInfo.Builder(mainActivity, str);
    }

    // Intentionally empty.
    public static void noOp() {
    }

    public static void setDynamicShortcuts(ShortcutManager shortcutManager, ArrayList arrayList) {
        // Replaces the whole set of dynamic shortcuts with the given list.
        shortcutManager.setDynamicShortcuts(arrayList);
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] strArr) {
        // Declares which MIME types the editor accepts for rich content committed by input
        // methods.
        editorInfo.contentMimeTypes = strArr;
    }
}
