/*
 * Renders one search result card: a tappable surface box with an optional header laid over its
 * top, a body of images and details, and a sub-unit list for MUR ads. Screen width picks a desktop
 * or mobile layout. The configuration's type and subtype then pick the grid ratio and how the body
 * is arranged: a column, a side-by-side row, or a horizontal gallery-plus-grid strip. Measured
 * sizes are fed back as state: the header's height sizes a spacer above the body, and in the
 * side-by-side body the image's width sets the details' height. Each image block keeps its own
 * page index, so swiping the gallery updates the grid drawn with it.
 */
package com.tornemex.ie.ui.search.results.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.tornemex.ie.core.model.ad.Configuration
import com.tornemex.ie.core.model.ad.Gallery
import com.tornemex.ie.core.model.ad.KeyInfo
import com.tornemex.ie.core.model.ad.SavedRow
import com.tornemex.ie.core.model.ad.GalteVanAd
import com.tornemex.ie.ui.search.results.card.gallery.GalteVanGallery
import com.tornemex.ie.ui.search.results.card.grid.GalteVanImageGrid
import com.tornemex.ie.ui.search.results.card.grid.GalteVanImageGridRatio
import com.tornemex.ie.ui.search.results.card.header.GalteVanHeader
import com.tornemex.ie.ui.search.results.card.keyinfo.KeyInfoColumn
import com.tornemex.ie.ui.search.results.card.keyinfo.MetaRow
import com.tornemex.ie.ui.search.results.card.keyinfo.GalteVanSavedRow
import com.tornemex.ie.core.model.ad.SubUnits.SubUnitItem
import com.tornemex.ie.ui.search.results.card.subunits.SubUnitsList
import com.tornemex.ie.util.compose.applyIf

@Composable
fun GalteVan(
    modifier: Modifier,
    ad: GalteVanAd,
    onSave: () -> Unit,
    onTap: () -> Unit,
    onSubUnitTap: (SubUnitItem) -> Unit
) {
    // Despite its name, this holds the header's measured height in pixels; it is 0 until the
    // header's first layout pass reports its size.
    val (selectedIndex, setSelectedIndex) = remember { mutableIntStateOf(0) }

    // The cut-off is strict: a width of exactly 640dp is MOBILE, and 641dp is DESKTOP.
    val platform = if (LocalConfiguration.current.screenWidthDp > 640) GalteVanLayout.DESKTOP else GalteVanLayout.MOBILE
    // Only featured, non-MUR cards on desktop get the gallery and grid side by side in one strip.
    val isHorizontal =
        platform == GalteVanLayout.DESKTOP
                && ad.configuration.subtype == Configuration.Subtype.FEATURED
                && ad.configuration.type != Configuration.Type.MUR

    // The header is the Box's second child, so it is drawn on top of the Column instead of pushing
    // it down.
    Box(modifier = modifier
        .background(color = MaterialTheme.colorScheme.surface, shape = RectangleShape)
        .clickable {
            onTap()
        }
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            if (ad.header != null) {
                // Reserves room for the header, which is drawn over the top of the card
                Spacer(
                    Modifier.height(with(LocalDensity.current) {
                        // Converts the stored pixel height to Dp with the current density, so the
                        // spacer matches the header's height on any screen.
                        selectedIndex.toDp()
                    })
                )
            }
            GalteVanBody(
                ad.configuration.subtype,
                platform,
                ad.savedRow,
                ad.metaData,
                ad.keyInfo,
                ad.gallery,
                ad.configuration,
                onSave = onSave,
                onTap = onTap,
                isHorizontal = isHorizontal
            )
            // Sub-units show only for MUR cards with at least one entry; a MUR card with an empty
            // list shows nothing here.
            if (ad.subUnits.subUnits.isNotEmpty() && ad.configuration.type == Configuration.Type.MUR) {
                // Each sub-unit tap forwards the tapped item, separate from the card-wide onTap.
                SubUnitsList(Modifier, ad.subUnits, ad.configuration.subtype, onTap = { onSubUnitTap(it) })
            }
        }

        if (ad.header != null) {
            Box(
                modifier = Modifier
                    .onGloballyPositioned { coordinates ->
                        // This is called after the layout pass
                        val height = coordinates.size.height
                        // Writing the state triggers a recomposition that resizes the spacer. On
                        // the first frame the spacer is 0 high, so the body briefly sits under the
                        // header.
                        setSelectedIndex(height)
                    }
            ) {
                GalteVanHeader(
                    state = ad.header,
                    subtype = ad.configuration.subtype,
                    layout = platform
                )
            }
        }
    }
}

@Composable
fun GalteVanImageHorizontal(
    gallery: Gallery,
    configuration: Configuration,
    platform: GalteVanLayout,
    onImageTap: () -> Unit,
    ratio: GalteVanImageGridRatio,
    selectedIndex: Int,
    onPageChange: (Int) -> Unit
) {
    // BoxWithConstraints supplies maxWidth, which splits the strip into a 75% gallery and a 25%
    // grid.
    BoxWithConstraints(modifier = Modifier.fillMaxWidth(1f)) {
        val scope = this

        val gridWidth = scope.maxWidth.value * 0.25f
        val imageWidth = scope.maxWidth.value * 0.75f
        val imageHeight = Dp((imageWidth / 1.5f))
        val gridImageHeight = Dp((gridWidth / 0.5f))
        // Both candidate heights reduce to half the full width. For example, with maxWidth 800dp:
        // the image is 600/1.5 = 400dp and the grid is 200/0.5 = 400dp, so calcHeight is 400dp.
        val calcHeight = if (imageHeight < gridImageHeight) gridImageHeight else imageHeight

        Row(
            modifier = Modifier.fillMaxWidth(1f).height(calcHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            GalteVanGallery(
                modifier = Modifier.width(imageWidth.dp).height(calcHeight),
                gallery = gallery,
                configuration = configuration,
                cardLayout = platform,
                onShowAll = { onImageTap() },
                onSwipe = onPageChange
            )
            // The grid appears only when the gallery reports one. A null image list becomes an
            // empty list rather than skipping the grid.
            if (gallery.hasGrid) {
                GalteVanImageGrid(
                    Modifier.width(gridWidth.dp).height(calcHeight),
                    gallery.images.orEmpty(),
                    selectedIndex,
                    enabled = true,
                    ratio = ratio
                )
            }
        }
    }
}

@Composable
fun GalteVanImage(
    modifier: Modifier = Modifier,
    gallery: Gallery,
    configuration: Configuration,
    platform: GalteVanLayout,
    onClick: () -> Unit,
    ratio: GalteVanImageGridRatio,
    isHorizontal: Boolean
) {
    // This is the gallery's current page, shared with the grid so the grid can follow it. It
    // resets to 0 only when this composable leaves the composition.
    var selectedIndex by remember { mutableIntStateOf(0) }

    // In the horizontal branch the grid is enabled; in the stacked branch below, it is drawn
    // disabled.
    if (isHorizontal) {
        GalteVanImageHorizontal(
            gallery,
            configuration,
            platform,
            onClick,
            ratio,
            selectedIndex,
            onPageChange = { selectedIndex = it }
        )
    } else {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start
        ) {
            GalteVanGallery(
                gallery = gallery,
                configuration = configuration,
                cardLayout = platform,
                onShowAll = { onClick() },
            ) { selectedIndex = it }
            if (gallery.hasGrid) {
                GalteVanImageGrid(
                    Modifier,
                    gallery.images.orEmpty(),
                    selectedIndex,
                    enabled = false,
                    ratio = ratio
                )
            }
        }
    }
}


@Composable
fun GalteVanDetails(
    modifier: Modifier = Modifier,
    type: Configuration.Type,
    savedRow: SavedRow,
    metaData: ArrayList<String>,
    keyInfo: KeyInfo,
    isHorizontal: Boolean,
    onSave: () -> Unit
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
        GalteVanSavedRow(
            row = savedRow,
            onSave = onSave
        )
        // The metadata row is left out for MUR cards.
        if (type != Configuration.Type.MUR) {
            MetaRow(list = metaData)

        }
        // When horizontal, weight(1f) lets the key info take the column's remaining height, and
        // fillTags is set to match.
        KeyInfoColumn(
            modifier = Modifier.applyIf(isHorizontal, Modifier.weight(1f)),
            keyInfo,
            fillTags = isHorizontal
        )
    }
}

@Composable
fun GalteVanBody(
    subtype: Configuration.Subtype,
    platform: GalteVanLayout,
    savedRow: SavedRow,
    metaData: ArrayList<String>,
    keyInfo: KeyInfo,
    gallery: Gallery,
    configuration: Configuration,
    onSave: () -> Unit,
    onTap: () -> Unit,
    isHorizontal: Boolean
) {
    // Holds the image's measured width in pixels for the side-by-side row; it stays 0 in the
    // column branch.
    val (selectedIndex, setSelectedIndex) = remember { mutableIntStateOf(0) }

    // Branch order matters. ADVANTAGE+FEATURED on desktop gives THREE_TWO, and any NON_ADVANTAGE
    // on desktop also gives THREE_TWO. Any FEATURED card on mobile gives FOUR_THREE. Everything
    // else gives TWO_ONE, for example non-featured ADVANTAGE or featured MUR on desktop.
    val ratio = when {
        configuration.type == Configuration.Type.ADVANTAGE && configuration.subtype == Configuration.Subtype.FEATURED && platform == GalteVanLayout.DESKTOP ->
            GalteVanImageGridRatio.THREE_TWO

        configuration.type == Configuration.Type.NON_ADVANTAGE && platform == GalteVanLayout.DESKTOP -> GalteVanImageGridRatio.THREE_TWO
        configuration.subtype == Configuration.Subtype.FEATURED && platform == GalteVanLayout.MOBILE -> GalteVanImageGridRatio.FOUR_THREE
        else -> GalteVanImageGridRatio.TWO_ONE
    }

    // The side-by-side row is used only for non-featured cards on desktop; every mobile card and
    // every featured card stacks the image above the details.
    if (subtype == Configuration.Subtype.FEATURED || platform != GalteVanLayout.DESKTOP) {
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            GalteVanImage(
                Modifier,
                gallery,
                configuration,
                platform,
                onTap,
                ratio, isHorizontal
            )
            GalteVanDetails(
                modifier = Modifier,
                type = configuration.type,
                savedRow = savedRow,
                metaData = metaData,
                keyInfo = keyInfo,
                isHorizontal = false,
                onSave = onSave
            )
        }
    } else {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            GalteVanImage(
                modifier = Modifier
                    .weight(1f)
                    .onGloballyPositioned { coordinates ->
                        val height = coordinates.size.width
                        setSelectedIndex(height)
                    },
                gallery,
                configuration,
                platform,
                { onTap() },
                ratio, isHorizontal
            )
            // Both children take weight(1f), so each gets half the row's width; the details
            // column's height is then set from the measured image width.
            GalteVanDetails(
                modifier = Modifier
                    .weight(1f)
                    .height(
                        with(LocalDensity.current) {
                            selectedIndex.toDp()
                        }
                    ),
                type = configuration.type,
                savedRow = savedRow,
                metaData = metaData,
                keyInfo = keyInfo,
                isHorizontal = true,
                onSave = onSave
            )
        }
    }
}
