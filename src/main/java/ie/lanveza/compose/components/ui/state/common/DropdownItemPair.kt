/*
 * Pairs a key string with a value string for one dropdown entry.
 */
package ie.lanveza.compose.components.ui.state.common

data class DropdownItemPair(
    val key: String,
    val value: String
)
