/*
 * Shows a short strip of preview images taken from a list of image URLs, starting just after a
 * given index and wrapping around the list. GalteVanImageGrid chooses how many cells the ratio
 * needs and pads the URL list to that count with blanks. It then passes the list to ImageColumn
 * when enabled, or to ImageRow otherwise. Both layouts draw each URL as a box at the ratio's
 * aspect with a surface-variant background behind a PropertyImage, with S2 gaps between the boxes.
 */
package com.tornemex.ie.ui.search.results.card.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import coil.compose.SubcomposeAsyncImage
import com.tornemex.ie.R
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import kotlin.math.min

@Composable
fun GalteVanImageGrid(
    modifier: Modifier = Modifier,
    items: List<String>,
    startIndex: Int,
    enabled: Boolean,
    ratio: GalteVanImageGridRatio
) {
    // THREE_TWO and FOUR_THREE give three cells and TWO_ONE gives two.
    val rangeSize =
        when (ratio) {
            GalteVanImageGridRatio.THREE_TWO,
            GalteVanImageGridRatio.FOUR_THREE ->
                3

            GalteVanImageGridRatio.TWO_ONE -> 2
        }

    // Capping at items.size - 1 keeps the image at startIndex itself out of the strip. For
    // example, 3 items with rangeSize 3 gives range 2. An empty list would give -1, so it takes
    // its own branch below.
    val range = min(items.size - 1, rangeSize)

    // Images following startIndex, padded with empty URLs so the grid always has rangeSize cells
    val imageUrls =
        arrayListOf<String>().apply {
            if (items.isEmpty()) {
                repeat(rangeSize) { add("") }
            } else {
                for (index in 0 until range) {
                    // The modulo wraps past the end of the list. With 4 items and startIndex 3,
                    // index 0 reads (3 + 0 + 1) % 4 = 0.
                    add(items[(startIndex + index + 1) % items.size])
                }
                // Any cells left over become blank URLs, so 3 items with rangeSize 3 give two
                // images and one blank.
                for (index in range until rangeSize) {
                    add("")
                }
            }
        }

    if (enabled) {
        ImageColumn(imageUrls, ratio, modifier)
    } else {
        ImageRow(imageUrls, ratio, modifier)
    }
}

@Composable
fun ImageRow(items: ArrayList<String>, ratio: GalteVanImageGridRatio, modifier: Modifier) {
    Row(
        modifier =
        modifier
            .padding(top = currentDimensions().S2)
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.Top
    ) {
        for ((index, item) in items.withIndex()) {
            Box(
                modifier =
                Modifier.weight(1f)
                    .aspectRatio(ratio.value)
                    .background(currentColors().material.surfaceVariant, RectangleShape),
                contentAlignment = Alignment.TopStart
            ) {
                PropertyImage(item)
            }

            // Spacers go only between cells, never after the last one.
            if (index < items.lastIndex) {
                Spacer(Modifier.fillMaxHeight().width(currentDimensions().S2))
            }
        }
    }
}

@Composable
fun PropertyImage(item: String) {
    SubcomposeAsyncImage(
        model = item,
        contentDescription = stringResource(R.string.property_image_preview),
        modifier = Modifier.fillMaxSize(),
        error = {}
    )
}

@Composable
fun ImageColumn(items: ArrayList<String>, ratio: GalteVanImageGridRatio, modifier: Modifier) {
    Column(
        modifier = modifier.padding(start = currentDimensions().S2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        for ((index, item) in items.withIndex()) {
            Box(
                modifier =
                Modifier.fillMaxWidth(1f)
                    .aspectRatio(ratio.value)
                    .background(currentColors().material.surfaceVariant, RectangleShape),
                contentAlignment = Alignment.TopStart
            ) {
                PropertyImage(item)
            }

            if (index < items.lastIndex) {
                Spacer(Modifier.fillMaxWidth().height(currentDimensions().S2))
            }
        }
    }
}
