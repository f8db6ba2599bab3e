/*
 * Palette type that pairs a Material ColorScheme with app-specific shaded roles. It also holds a
 * white that defaults to the shared constant and a gradient flag that defaults to false.
 */
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

data class DschColors(
    val material: ColorScheme,
    val primary: ColorShade,
    val secondary: ColorShade,
    val success: ColorShade,
    val error: ColorShade,
    val white: Color = unnamed.white,
    val disabled: Color,
    val primaryButtonGradient: Boolean = false,
) {

    /**
     * Written out by hand, it lists every property in declaration order, in the same layout a
     * generated data class toString would give.
     */
    override fun toString(): String =
        "DschColors(material=$material, primary=$primary, secondary=$secondary, success=$success, " +
                "error=$error, white=$white, disabled=$disabled, primaryButtonGradient=$primaryButtonGradient)"
}
