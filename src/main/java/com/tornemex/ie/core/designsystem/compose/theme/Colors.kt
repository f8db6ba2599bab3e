/*
 * Defines the app's raw colours as ARGB literals, then groups them into one palette: a light
 * Material 3 colour scheme plus four six-step shades (brand, grey, green, red), each ordered
 * darkest to lightest, and a disabled colour. Most greys, greens and reds are private, so other
 * code reaches them only through the palette, while several public ones are also used directly in
 * DaftTheme.
 */
package com.tornemex.ie.core.designsystem.compose.theme

import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import unnamed.ColorShade
import unnamed.DschColors

/**
 * Common
 * These common colours are used by the colour palette and the theme setup
 */
val extraColor = Color(0xFF30528F)
/**
 * brandPrimary and brandSecondary swap roles in the scheme: the lighter brandSecondary is Material
 * primary and brandPrimary is secondary.
 */
val brandPrimary = Color(0xFF3560AB)
val brandSecondary = Color(0xFF4170C4)
private val brandLight = Color(0xFF638ACE)
val brandTertiary = Color(0xFFCBD8EE)
val colorQuaternary = Color(0xFFF0F4FA)
val colorSurface = Color(0xFF333333)
private val greyDark = Color(0xFF717171)
val colorOutline = Color(0xFF999999)
private val greyLight = Color(0xFFBBBBBB)
private val greyLighter = Color(0xFFDDDDDD)
private val greyLightest = Color(0xFFF4F4F4)
private val white = Color(0xFFFFFFFF)
private val greenDarkest = Color(0xFF0A572E)
private val greenDark = Color(0xFF046B34)
private val green = Color(0xFF008940)
private val greenLight = Color(0xFF3CC77D)
private val greenLighter = Color(0xFF95E5BB)
private val greenLightest = Color(0xFFCFF3E0)
private val redDarkest = Color(0xFF7A1616)
private val redDark = Color(0xFFA30A0A)
private val red = Color(0xFFD50000)
private val redLight = Color(0xFFE57E7E)
private val redLighter = Color(0xFFF5C4C4)
private val redLightest = Color(0xFFFAE6E6)
/**
 * colorDivider equals greyLighter; colorDisabled is a separate light grey, while the palette's
 * disabled slot uses greyLight.
 */
val colorDivider = Color(0xFFDDDDDD)
val colorDisabled = Color(0xFFF2F2F2)

/**
 * ColorPalette
 * The main colour palette, if one needs specific colour
 */

val palette = DschColors(
    lightColorScheme(
        primary = brandSecondary,
        onPrimary = white,
        secondary = brandPrimary,
        onSecondary = white,
        background = white,
        onBackground = colorSurface,
        surface = white,
        onSurface = colorSurface,
        error = redDark,
        onError = white,
    ),
    ColorShade(extraColor, brandPrimary, brandSecondary, brandLight, brandTertiary, colorQuaternary),
    ColorShade(colorSurface, greyDark, colorOutline, greyLight, greyLighter, greyLightest),
    ColorShade(greenDarkest, greenDark, green, greenLight, greenLighter, greenLightest),
    ColorShade(redDarkest, redDark, red, redLight, redLighter, redLightest),
    disabled = greyLight
)
