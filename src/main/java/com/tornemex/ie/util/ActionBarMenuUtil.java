package com.tornemex.ie.util;

import android.content.Intent;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.FragmentActivity;

import com.tornemex.ie.R;

public abstract class ActionBarMenuUtil {
    // Options when pressing on the "Up" caret on the action bar
    public static boolean handleUpOption(FragmentActivity activity, int itemId) {
        switch(itemId) {
            // Respond to the action bar's Up/Home button
            case(android.R.id.home): {
                final Intent upIntent = NavUtils.getParentActivityIntent(activity);
                if (upIntent == null) {
                    // No parent activity is declared, so just close this one.
                    activity.finish();
                } else {
                    if (activity.shouldUpRecreateTask(upIntent)) {
                        navigateUpWithTaskStack(activity, upIntent);
                    } else {
                        activity.navigateUpTo(upIntent);
                    }
                }

                activity.overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);

                return true;
            }
            default:
                return false;
        }
    }

    public static void navigateUpWithTaskStack(final FragmentActivity activity, final Intent upIntent) {
        // Start a new task with a back stack built up to the parent, then close this activity.
        final TaskStackBuilder builder = TaskStackBuilder.create(activity);
        builder.addNextIntentWithParentStack(upIntent);
        builder.startActivities();
        activity.finish();
    }
}
