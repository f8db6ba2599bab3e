package ie.lanveza.compose.components.ui.state.common

/**
 * selectedButton can be null.
 */
data class MultiSelectTabState(
    val labelData: LabelStateForInputs,
    val buttons: List<MultiSelectTabItemState>,
    val selectedButton: MultiSelectTabItemState?
)
