package ie.lanveza.compose.components.ui.state.dialogs

import androidx.annotation.DrawableRes

/**
 * State of BasicDialog: shown while showDialog is true; a null or empty secondaryCta hides the
 * dismiss button; heroIcon, when given, is drawn at heroIconPosition.
 */
data class BasicDialogState(
    val title: String?,
    val body: String,
    val primaryCta: String,
    val secondaryCta: String? = null,
    val showDialog: Boolean,
    @DrawableRes val heroIcon: Int? = null,
    val heroIconPosition: HeroIcon = HeroIcon.TOP,
) {
    enum class HeroIcon { TOP, LEFT }
}
