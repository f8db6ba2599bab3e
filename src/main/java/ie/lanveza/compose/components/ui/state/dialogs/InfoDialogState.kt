/*
 * Info dialog content: title, description and a cancel icon that defaults to a library drawable.
 */
package ie.lanveza.compose.components.ui.state.dialogs

import androidx.annotation.DrawableRes
import ie.lanveza.compose.components.R

data class InfoDialogState(
    @DrawableRes val cancelIcon: Int = R.drawable.ic_cancel,
    val title: String,
    val description: String
)
