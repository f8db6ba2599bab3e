/*
 * Bundles the internal label, body, title, headline and display styles of this package into one
 * public Font value. The groups take six, nine, six, nine and three styles, in that order.
 */
package com.tornemex.ie.util.compose.font

import ie.lanveza.compose.components.ui.theme.type.Body
import ie.lanveza.compose.components.ui.theme.type.Display
import ie.lanveza.compose.components.ui.theme.type.Font
import ie.lanveza.compose.components.ui.theme.type.Headline
import ie.lanveza.compose.components.ui.theme.type.Label
import ie.lanveza.compose.components.ui.theme.type.Title

/**
 * Styles are passed by position, so each list must follow the parameter order of Label, Body,
 * Title, Headline and Display. Since every entry is a TextStyle, swapping two of them still
 * compiles and swaps the styles shown on screen.
 */
val daftFont = Font(
    label = Label(
        labelSmallRegular,
        labelSmallMedium,
        labelSmallBold,
        labelLargeRegular,
        labelLargeMedium,
        labelLargeBold,
    ),
    body = Body(
        bodyXSmallRegular,
        bodyXSmallMedium,
        bodyXSmallBold,
        bodySmallRegular,
        bodySmallMedium,
        bodySmallBold,
        bodyMediumRegular,
        bodyMediumMedium,
        bodyMediumBold,
    ),
    title = Title(
        titleSmallRegular,
        titleSmallMedium,
        titleSmallBold,
        titleMediumRegular,
        titleMediumMedium,
        titleMediumBold,
    ),
    headline = Headline(
        headlineSmallRegular,
        headlineSmallMedium,
        headlineSmallBold,
        headlineMediumRegular,
        headlineMediumMedium,
        headlineMediumBold,
        headlineLargeRegular,
        headlineLargeMedium,
        headlineLargeBold,
    ),
    display = Display(
        displayRegular,
        displayBold,
        displayBoldSecondary
    )
)
