package ie.lanveza.compose.components.ui.state.common.button

import androidx.annotation.DrawableRes
import com.tornemex.ie.R

/**
 * Both fields are required, so no enabled state is assumed by default.
 */
data class ControlButtonState(
    val type: ControlButtonType,
    val isEnabled: Boolean
)

/** What a stepper control button does to the value, with its icon and accessibility label. */
enum class ControlButtonType(@DrawableRes val icon: Int, val description: String) {
    ADD(R.drawable.ic_plus_blue, "Add"),
    REMOVE(R.drawable.ic_minus_blue, "Remove"),
}
