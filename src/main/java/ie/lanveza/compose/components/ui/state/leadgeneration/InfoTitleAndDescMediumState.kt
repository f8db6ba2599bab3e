/*
 * Card content with an image, title, subtitle and arrow icon, each icon carrying its own content
 * description; the arrow icon has a default drawable.
 */
package ie.lanveza.compose.components.ui.state.leadgeneration

import androidx.annotation.DrawableRes
import ie.lanveza.compose.components.R

data class InfoTitleAndDescMediumState(
    @DrawableRes val imageRes: Int,
    val imageContentDesc: String,
    @DrawableRes val arrowIcon: Int = R.drawable.ic_arrow_to_right,
    val arrowIconContentDesc: String,
    val title: String,
    val subTitle: String,
)
