package ie.lanveza.compose.components.ui.state.common

/**
 * selectedButton can be null, and buttons has no element type.
 */
data class MultiSelectTabState(
    val labelData: LabelStateForInputs,
    val buttons: List<*>,
    val selectedButton: MultiSelectTabItemState?
)
