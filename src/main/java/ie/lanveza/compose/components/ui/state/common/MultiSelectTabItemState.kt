/*
 * One tab option: a tag string paired with its text.
 */
package ie.lanveza.compose.components.ui.state.common

data class MultiSelectTabItemState(
    val tag: String,
    val text: String,
)
