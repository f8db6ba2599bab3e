/*
 * Pairs the tag that identifies one switch option with the text it shows.
 */
package ie.lanveza.compose.components.ui.state.common.button

data class SwitchButtonItemState(
    val tag: String,
    val text: String,
)
