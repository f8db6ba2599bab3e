package ie.lanveza.compose.components.ui.state.common.button

/**
 * Both fields are required, so no enabled state is assumed by default.
 */
data class ControlButtonState(
    val type: ControlButtonType,
    val isEnabled: Boolean
)
