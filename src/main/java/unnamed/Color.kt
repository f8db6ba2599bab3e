/*
 * Defines the app's shared colour values and one DschColors palette. The palette is built on the
 * default Material light scheme, with six shades each for primary, secondary, success and error.
 */
package unnamed

import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

val white = Color(0xFFFFFFFF)
/**
 * Differs from white only in using 254 for each RGB channel. This overload takes 0 to 255 integer
 * components with alpha last.
 */
val offWhite = Color(254, 254, 254, 255)

private val translucentBlack = Color(0xA6000000)

/**
 * No white is passed, so the default unnamed.white is used, and primaryButtonGradient stays false.
 * In the primary, success and error shades, lighter and lightest are the same colour.
 */
val colors = DschColors(
    material = lightColorScheme(),
    primary = ColorShade(
        darker = Color(0xFF3C1966),
        dark = Color(0xFF0088CC),
        base = Color(0xFFF00AFF),
        light = Color(0xFF66CCFF),
        lighter = Color(0xFFCCEDFF),
        lightest = Color(0xFFCCEDFF),
    ),
    secondary = ColorShade(
        darker = Color(0xFF333333),
        dark = Color(0xFF666666),
        base = Color(0xFF999999),
        light = Color(0xFFD9D9D9),
        lighter = Color(0xFFF2F2F2),
        lightest = Color(0xFFFAFAFA),
    ),
    success = ColorShade(
        darker = Color(0xFF215C22),
        dark = Color(0xFF308A32),
        base = Color(0xFF3EBA40),
        light = Color(0xFF7ACC7C),
        lighter = Color(0xFFD4ECD4),
        lightest = Color(0xFFD4ECD4),
    ),
    error = ColorShade(
        darker = Color(0xFF661112),
        dark = Color(0xFFCC2324),
        base = Color(0xFFF0292A),
        light = Color(0xFFF09090),
        lighter = Color(0xFFFBE2E2),
        lightest = Color(0xFFFBE2E2),
    ),
    disabled = Color(0xFFD9D9D9)
)
