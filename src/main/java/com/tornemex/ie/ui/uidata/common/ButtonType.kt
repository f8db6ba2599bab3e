package com.tornemex.ie.ui.uidata.common

/** How a ButtonUIData button is drawn: filled, or outlined as the secondary action. */
enum class ButtonType {
    CONTAINED,
    OUTLINED
}
