/*
 * Lead generation prompt content: title, description and button text, with image and cancel icons
 * that default to library drawables.
 */
package ie.lanveza.compose.components.ui.state.leadgeneration

import androidx.annotation.DrawableRes
import ie.lanveza.compose.components.R

data class LeadGenerationState(
    @DrawableRes val imageRes: Int = R.drawable.premier_partner,
    @DrawableRes val cancelIcon: Int = R.drawable.ic_cancel,
    val title: String,
    val description: String,
    val buttonText: String
)
