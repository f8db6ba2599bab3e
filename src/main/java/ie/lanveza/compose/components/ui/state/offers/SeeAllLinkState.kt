/*
 * A link's title, an icon id that defaults to a right icon, and a callback that the link runs.
 */
package ie.lanveza.compose.components.ui.state.offers

import com.tornemex.ie.R

data class SeeAllLinkState(
    val title: String,
    val icon: Int = R.drawable.ic_icon_right,
    val action: () -> Unit
)
