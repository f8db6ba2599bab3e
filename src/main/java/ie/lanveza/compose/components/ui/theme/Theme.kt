/*
 * Installs colours, dimensions, extra properties and a font as composition locals around
 * MaterialTheme and exposes accessors for them. The current* functions work only inside
 * DistilledUiCatalogTheme content, because outside it no provider exists and each default factory
 * throws.
 */
package ie.lanveza.compose.components.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import ie.lanveza.compose.components.ui.theme.type.Font
import unnamed.DschColors

/**
 * These are static locals: a missing provider fails loudly, and a changed value recomposes the
 * whole provided subtree.
 */
internal val localColors = staticCompositionLocalOf<DschColors> { error("") }
internal val localDimensions = staticCompositionLocalOf<Dimensions> { error("") }
internal val localExtraProperties = staticCompositionLocalOf<ExtraProperties> { error("") }
internal val localFont = staticCompositionLocalOf<Font> { error("") }

/**
 * Every argument is required, so the top-level dimensions and shapes values apply only when they
 * are passed in.
 */
@Composable
fun DistilledUiCatalogTheme(
    colors: DschColors,
    typography: Typography,
    font: Font,
    shapes: Shapes,
    dimensions: Dimensions,
    properties: ExtraProperties,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        localDimensions provides dimensions,
        localColors provides colors,
        localExtraProperties provides properties,
        localFont provides font,
    ) {
        // Material components take their colour scheme from colors.material.
        MaterialTheme(
            colorScheme = colors.material,
            typography = typography,
            shapes = shapes,
            content = content,
        )
    }
}

@Composable
fun currentColors(): DschColors = localColors.current

@Composable
fun currentDimensions(): Dimensions = localDimensions.current

@Composable
fun currentExtraProperties(): ExtraProperties = localExtraProperties.current

@Composable
fun currentFont(): Font = localFont.current
