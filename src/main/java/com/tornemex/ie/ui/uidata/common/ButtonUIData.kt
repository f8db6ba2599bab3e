/*
 * Button label, style type and click callback, bundled for rendering.
 */
package com.tornemex.ie.ui.uidata.common

data class ButtonUIData(
    val text: String,
    val buttonType: ButtonType,
    val action: () -> Unit,
)
