package transition

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import com.tornemex.ie.R

/**
 * Slides the opened screen in from the right, through the API 34 transition override that replaces
 * overridePendingTransition.
 */
object ActivityTransitionHelper {
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun applyTransition(activity: Activity) {
        activity.overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_OPEN,
            R.anim.switch_activity_left_in,
            R.anim.switch_activity_left_out
        )
    }
}
