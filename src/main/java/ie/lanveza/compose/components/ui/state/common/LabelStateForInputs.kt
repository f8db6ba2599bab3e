/*
 * Main input label plus optional light labels at right and bottom.
 */
package ie.lanveza.compose.components.ui.state.common

data class LabelStateForInputs(
    val label: String,
    val lightLabelOnRight: String? = null,
    val lightLabelOnBottom: String? = null
)
