package com.tornemex.ie.ui.widget

/** Which button of a DualButtonGroup is chosen. */
enum class DualButtonSelection {
    FIRST,
    SECOND,
    UNSELECTED
}
