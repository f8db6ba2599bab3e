/*
 * Describes a link-style button: its text, a disabled flag, a style type defaulting to primary and
 * optional drawable icons.
 */
package ie.lanveza.compose.components.ui.state.common.button

import androidx.annotation.DrawableRes

data class LinkButtonState(
    val text: String,
    val disabled: Boolean = false,
    val type: LinkButtonType = LinkButtonType.PRIMARY,
    @DrawableRes val leadingIcon: Int? = null,
    @DrawableRes val trailingIcon: Int? = null
)
