/*
 * A click listener whose kind chooses which notification setting a switch controls: 0 updates
 * search notifications, and any other value updates saved-content notifications. Both paths send
 * the stored user id and the switch's checked state after the click to the activity's presenter.
 */
package cyteren

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.ui.favourites.BaseNotificationCenterActivity

class NotificationCenterSwitchListener(
    val activity: BaseNotificationCenterActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Attaching this listener to a view that is not a SwitchCompat throws
                // ClassCastException.
                val button: CompoundButton = v as SwitchCompat
                activity.presenter.setSearchNotification(SharedDaftPreferencesUtils.getUserId(activity.applicationContext), button.isChecked)
            }
            else -> {
                val button: CompoundButton = v as SwitchCompat
                activity.presenter.setSavedContentNotification(SharedDaftPreferencesUtils.getUserId(activity.applicationContext), button.isChecked)
            }
        }
    }
}
