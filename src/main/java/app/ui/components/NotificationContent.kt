/*
 * Replays a Notification call with the stored text, optional icon id, type and modifier whenever
 * Compose invokes it with a Composer.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import ie.lanveza.compose.components.ui.components.common.Notification
import ie.lanveza.compose.components.ui.components.common.NotificationType

class NotificationContent(
    private val text: String,
    private val icon: Int?,
    private val type: NotificationType,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {
    // Recomposes the notification with the captured arguments and the caller's changed/default masks
    override fun invoke(p1: Composer, p2: Int) {
        // p2 is ignored. changed is rebuilt with its low bit set, while default keeps track of
        // which arguments, such as a null icon, were left defaulted.
        Notification(
            text = text,
            icon = icon,
            type = type,
            modifier = modifier,
            p1,
            updateChangedFlags(changed or 1),
            default,
        )
    }
}
