/*
 * Builds the single shared typography value. Each prebuilt text style from the per-group files
 * goes into the matching slot of Label, Body, Title, Headline and Display. Nothing is computed
 * here: all sizes and weights come from those constants. A change to a style belongs in its own
 * file and shows up here with no edit.
 */
@file:JvmName("FontKt")

package ie.lanveza.compose.components.ui.theme.type

/**
 * All arguments are passed by name, so a style placed in the wrong slot still compiles. Check that
 * each field name matches the constant it receives, for example body.largeStrong takes
 * bodyLargeStrong. The same TextStyle instances are shared by every reader of font.
 */
val font = Font(

    label = Label(
        smallLight = labelSmallLight,
        smallMedium = labelSmallMedium,
        smallStrong = labelSmallStrong,
        mediumLight = labelMediumLight,
        mediumMedium = labelMediumMedium,
        mediumStrong = labelMediumStrong,
    ),

    body = Body(
        smallLight = bodySmallLight,
        smallMedium = bodySmallMedium,
        smallStrong = bodySmallStrong,
        mediumLight = bodyMediumLight,
        mediumMedium = bodyMediumMedium,
        mediumStrong = bodyMediumStrong,
        largeLight = bodyLargeLight,
        largeMedium = bodyLargeMedium,
        largeStrong = bodyLargeStrong
    ),

    title = Title(
        smallLight = titleSmallLight,
        smallMedium = titleSmallMedium,
        smallStrong = titleSmallStrong,
        mediumLight = titleMediumLight,
        mediumMedium = titleMediumMedium,
        mediumStrong = titleMediumStrong,
    ),

    headline = Headline(
        smallLight = headlineSmallLight,
        smallMedium = headlineSmallMedium,
        smallStrong = headlineSmallStrong,
        mediumLight = headlineMediumLight,
        mediumMedium = headlineMediumMedium,
        mediumStrong = headlineMediumStrong,
        largeLight = headlineLargeLight,
        largeMedium = headlineLargeMedium,
        largeStrong = headlineLargeStrong
    ),

    display = Display(
        smallLight = displaySmallLight,
        smallMedium = displaySmallMedium,
        smallStrong = displaySmallStrong
    ),
)
