/*
 * Bundles the label, body, title, headline and display style groups into one typography value.
 */
package ie.lanveza.compose.components.ui.theme.type

data class Font(
    val label: Label,
    val body: Body,
    val title: Title,
    val headline: Headline,
    val display: Display
)
