/*
 * Two-option switch state where the selection is recorded by tag, defaulting to "selling".
 */
package ie.lanveza.compose.components.ui.state.common.button

data class SwitchButtonState(
    val first: SwitchButtonItemState,
    val second: SwitchButtonItemState,
    val selectedButtonTag: String = "selling"
)
