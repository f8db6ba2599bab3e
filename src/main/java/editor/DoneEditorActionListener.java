/*
 * Ends keyword entry when the keyboard reports the done action, by asking the text filter activity
 * to finish with the entered keywords.
 */
package editor;

import android.view.KeyEvent;
import android.widget.TextView;

import com.tornemex.ie.ui.search.create.main.TextInputFilterActivity;

public final class DoneEditorActionListener implements TextView.OnEditorActionListener {
    public final TextInputFilterActivity activity;

    public DoneEditorActionListener(TextInputFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is the IME "done" action
        if (actionId != 6) {
            // Returning false lets the default handling run for any other action, such as next or
            // search.
            return false;
        }
        activity.finishWithKeywords();
        // True marks the action as handled, so the default done handling is skipped.
        return true;
    }
}
