package ie.lanveza.compose.components.ui.state.common.button

/** PRIMARY links are drawn strong, SECONDARY light. */
enum class LinkButtonType { PRIMARY, SECONDARY }
