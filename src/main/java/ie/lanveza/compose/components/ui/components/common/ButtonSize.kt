package ie.lanveza.compose.components.ui.components.common

/** Button height class; buttonHeight gives LARGE the large height and SMALL the small one. */
enum class ButtonSize { SMALL, LARGE }
