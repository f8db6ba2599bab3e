/*
 * Dropdown input state; the defaults give an enabled, error-free dropdown with an empty
 * placeholder, no selection and no options.
 */
package ie.lanveza.compose.components.ui.state.common

data class DropdownState(
    val labelData: LabelStateForInputs,
    val placeHolder: String = "",
    val selected: DropdownItemPair? = null,
    val suggestions: List<DropdownItemPair>? = null,
    val enabled: Boolean = true,
    val isError: Boolean = false,
    val errorText: String? = null,
    val helperMessage: String? = null
)
