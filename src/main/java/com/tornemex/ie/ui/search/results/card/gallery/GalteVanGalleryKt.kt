/*
 * Renders a search-result card's image gallery: a swipeable pager of up to nine images, page dots,
 * an optional agent logo and an optional status badge. GalteVanGallery turns the gallery model
 * into a capped image list, a dot count and an aspect ratio, then passes them to
 * GalteVanGalleryContent, which picks either the pager or a no-image placeholder and layers the
 * logo and badge over it. GalleryPagerContent owns the PagerState, maps each virtual page back to
 * an image index with modulo, reports that index through onSwipe, and feeds the same state to the
 * dot rows. When more than eight images exist, the last page shown is blurred and carries a button
 * that calls onShowAll.
 */
@file:JvmName("GalteVanGalleryKt")

package com.tornemex.ie.ui.search.results.card.gallery

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.tornemex.ie.R
import com.tornemex.ie.core.designsystem.component.BadgeWidget
import com.tornemex.ie.core.model.ad.Configuration
import com.tornemex.ie.core.model.ad.Gallery
import com.tornemex.ie.ui.search.results.card.GalteVanLayout
import com.tornemex.ie.util.compose.applyIf

import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont

@Composable
fun GalteVanGallery(
    modifier: Modifier = Modifier,
    gallery: Gallery,
    configuration: Configuration,
    cardLayout: GalteVanLayout,
    onShowAll: () -> Unit,
    onSwipe: (position: Int) -> Unit,
) {
    // Only the first nine images are shown, and hasGrid is true when the model holds more than
    // eight, which turns the ninth page into the show-all page. For 12 images, images holds 9,
    // hasGrid is true and maxCount is 9; for 3 images, images holds 3, hasGrid is false and
    // maxCount is 3.
    GalteVanGalleryContent(
        modifier = modifier,
        badge = gallery.badge,
        agentLogo = gallery.agentLogo,
        images = gallery.images.orEmpty().take(9),
        hasGrid = gallery.images.orEmpty().size > 8,
        maxCount = when {
            // maxCount ends up as the smaller of the image count and 9. It later serves as the
            // number of dots and as the modulo base for the dot rows.
            gallery.images.orEmpty().size < 9 -> gallery.images.orEmpty().size.coerceAtLeast(0)
            else -> 9
        },
        ratio = when (configuration.subtype) {
            // The aspect ratio depends on the ad subtype and on whether the card uses the desktop
            // layout. The chosen value is later applied through aspectRatio to both the pages and
            // the placeholder, so they share one height.
            Configuration.Subtype.STANDARD -> if (cardLayout == GalteVanLayout.DESKTOP) {
                GalteVanGalleryRatio.SEVENTEEN_TEN
            } else {
                GalteVanGalleryRatio.TWO_ONE
            }
            Configuration.Subtype.LITE,
            Configuration.Subtype.PREMIUM,
            -> if (cardLayout == GalteVanLayout.DESKTOP) {
                GalteVanGalleryRatio.THREE_TWO
            } else {
                GalteVanGalleryRatio.SIXTEEN_NINE
            }
            // Featured ads are the only case where the ad type matters: only a MUR ad in desktop
            // layout gets SIXTEEN_NINE, and every other featured card uses THREE_TWO.
            Configuration.Subtype.FEATURED -> if (configuration.type == Configuration.Type.MUR &&
                cardLayout == GalteVanLayout.DESKTOP
            ) {
                GalteVanGalleryRatio.SIXTEEN_NINE
            } else {
                GalteVanGalleryRatio.THREE_TWO
            }
        },
        configuration = configuration,
        onClick = onShowAll,
        onItemClick = onSwipe,
    )
}

@Composable
fun GalleryBadge(
    modifier: Modifier,
    badge: Gallery.Badge,
) {
    val resources = LocalContext.current.resources
    // Picks the label for each badge kind. The single-offer string gets a fixed "1" as its format
    // argument, while the multiple-offers string gets the badge's offersCount.
    val text = when (badge) {
        is Gallery.Badge.ZeroOnlineOffers -> resources.getString(
            R.string.online_offers,
        )
        is Gallery.Badge.OneOnlineOffer -> resources.getString(
            R.string.online_offers_text_single,
            "1",
        )
        is Gallery.Badge.MultipleOnlineOffers -> resources.getString(
            R.string.online_offers_text_multiple,
            badge.offersCount.toString(),
        )
        is Gallery.Badge.Gone -> resources.getString(
            R.string.gone,
        )
        is Gallery.Badge.OfferAccepted -> resources.getString(
            R.string.offer_accepted,
        )
    }
    // The three offer badges share the primary color, Gone uses the error color and OfferAccepted
    // uses the inverse surface color.
    val color = when (badge) {
        is Gallery.Badge.ZeroOnlineOffers -> currentColors().primary.base
        is Gallery.Badge.OneOnlineOffer -> currentColors().primary.base
        is Gallery.Badge.MultipleOnlineOffers -> currentColors().primary.base
        is Gallery.Badge.Gone -> currentColors().error.base
        is Gallery.Badge.OfferAccepted -> currentColors().material.inverseSurface
    }

    BadgeWidget(
        modifier = modifier
            .padding(
                all = currentDimensions().M16,
            ),
        text = text,
        color = color,
    )
}

@Composable
fun GalteVanGalleryContent(
    modifier: Modifier,
    badge: Gallery.Badge?,
    agentLogo: String?,
    images: List<String>,
    hasGrid: Boolean,
    maxCount: Int,
    ratio: GalteVanGalleryRatio,
    configuration: Configuration,
    onClick: () -> Unit,
    onItemClick: (position: Int) -> Unit,
) {
    // Takes part in nested scrolling without consuming any scroll or fling.
    val nestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(
            available: Offset,
            source: NestedScrollSource,
        ) = Offset.Zero

        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource,
        ) = Offset.Zero

        override suspend fun onPreFling(available: Velocity) = Velocity.Zero

        override suspend fun onPostFling(
            consumed: Velocity,
            available: Velocity,
        ) = Velocity.Zero
    }

    // Starts the pager near the middle of its virtual pages so it can be swiped both ways.
    val initialPage = when {
        // With 9 images this gives (500 / 9) * 9 = 495, and 495 % 9 = 0, so the pager opens on the
        // first image with hundreds of virtual pages on each side. Rounding down to a multiple of
        // the image count is what keeps that first image selected. With one image or none, the
        // start page is 0.
        images.isNotEmpty() && images.size > 1 -> (500 / images.size) * images.size
        else -> 0
    }
    val isStandard = configuration.subtype == Configuration.Subtype.STANDARD
    // Standard cards show only their first image on a single page. Every other subtype gets 1000
    // virtual pages that cycle through the images, unless there is only one image.
    val pagerImages = if (isStandard) images.take(1) else images
    val pageCount = if (isStandard) 1 else when {
        maxCount == 1 -> maxCount
        else -> 1000
    }
    // The Box draws its children in order, so the logo and badge appear on top of the pager or
    // placeholder.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = currentColors().material.surface,
                shape = RectangleShape,
            ).nestedScroll(
                connection = nestedScrollConnection,
            ),
    ) {
        if (images.isNotEmpty()) {
            // The BottomCenter modifier reaches only the dot row inside GalleryPagerContent, which
            // places the dots over the bottom edge of the image.
            GalleryPagerContent(
                modifier = Modifier.align(Alignment.BottomCenter),
                images = pagerImages,
                maxCount = maxCount,
                hasGrid = hasGrid,
                ratio = ratio,
                configuration = configuration,
                initialPage = initialPage,
                pageCount = pageCount,
                onClick = onClick,
                onItemClick = onItemClick,
            )
        } else {
            // Used when there are no images, so the pager and its modulo math never run with an
            // empty list.
            NoImagePlaceholder(ratio)
        }

        if (agentLogo != null) {
            AgentLogo(
                modifier = Modifier.align(Alignment.BottomEnd),
                url = agentLogo,
            )
        }

        if (badge != null) {
            GalleryBadge(
                modifier = Modifier.align(Alignment.BottomStart),
                badge = badge,
            )
        }
    }
}

@Composable
fun AgentLogo(
    modifier: Modifier,
    url: String,
) {
    // Padding is applied before the clip, so the rounded corners cut the logo itself while the
    // padding keeps it away from the card edge.
    AsyncImage(
        model = url,
        contentDescription = stringResource(
            R.string.agent_logo_description,
        ),
        modifier = modifier
            .padding(
                all = currentDimensions().M16,
            )
            .clip(
                shape = RoundedCornerShape(
                    size = currentDimensions().S8,
                ),
            ),
    )
}

@Composable
fun PagerDot(
    position: Int,
    selected: Int,
) {
    // The selected dot is drawn at size S8 in solid white; the others are 6 dp and 56 percent
    // opaque white. The end padding comes before the clip and the size, so it spaces the dots
    // apart without being clipped away.
    val current = position == selected
    val width = if (current) currentDimensions().S8 else 6.dp
    Box(
        modifier = Modifier
            .padding(
                end = currentDimensions().S8,
            )
            .clip(
                shape = CircleShape,
            )
            .background(
                color = if (current) Color.White else Color.White.copy(alpha = 0.56f),
                shape = RectangleShape,
            )
            .size(width),
    )
}

@Composable
fun NoImagePlaceholder(ratio: GalteVanGalleryRatio) {
    // Fills the width at the same aspect ratio as the pages, so a card without images keeps the
    // height of a card with them.
    Box(
        modifier = Modifier
            .background(
                color = currentColors().material.surface,
                shape = RectangleShape,
            )
            .fillMaxWidth()
            .aspectRatio(ratio = ratio.value),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(id = R.drawable.srp_card_no_image),
            contentDescription = null,
        )
    }
}

@Composable
fun GalleryPagerContent(
    modifier: Modifier,
    images: List<String>,
    maxCount: Int,
    hasGrid: Boolean,
    ratio: GalteVanGalleryRatio,
    configuration: Configuration,
    initialPage: Int,
    pageCount: Int,
    onClick: () -> Unit,
    onItemClick: (position: Int) -> Unit,
) {
    // rememberPagerState builds its state once, so a later change to initialPage alone does not
    // move the pager.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { pageCount },
    )
    // Jumps back to initialPage whenever the image list changes, because the remembered pager
    // state would otherwise keep its old page.
    LaunchedEffect(images) {
        pagerState.scrollToPage(initialPage)
    }
    LaunchedEffect(pagerState, images) {
        // snapshotFlow emits the current page at once and again after every change, and each value
        // is reduced to an image index before it is reported. For example, with 9 images virtual
        // page 497 reports position 2. The isNotEmpty check keeps the modulo from dividing by
        // zero.
        snapshotFlow { pagerState.currentPage }.collect { currentPage ->
            when {
                images.isNotEmpty() -> {
                    onItemClick(currentPage % images.size)
                }
            }
        }
    }
    HorizontalPager(
        state = pagerState,
    ) { index ->
        GalleryPage(images, index, hasGrid, ratio, onClick)
    }

    when {
        // Dots appear only on non-standard cards with at least two images. Two or three images get
        // one dot each, while four or more get the four-dot scrolling row.
        images.size > 1 && configuration.subtype != Configuration.Subtype.STANDARD -> {
            when {
                images.size < 4 -> {
                    GalleryIndicatorRow(
                        modifier = modifier,
                        state = pagerState,
                        total = maxCount,
                    )
                }
                else -> {
                    ScrollingGalleryIndicatorRow(
                        modifier = modifier,
                        state = pagerState,
                        total = maxCount,
                    )
                }
            }
        }
    }
}

@Composable
fun GalleryPage(
    images: List<String>,
    index: Int,
    hasGrid: Boolean,
    ratio: GalteVanGalleryRatio,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center,
    ) {
        // multiplexed maps the virtual page to an image index. The show-all page is any page that
        // shows the last image while hasGrid is set; with 9 images that is page 8, 17, 503 and so
        // on. The index > 0 check keeps it off page 0 of a standard card, where the one-image list
        // would make every page the last one.
        val multiplexed = index % images.size
        val addShowAllButton = hasGrid && (multiplexed + 1) % images.size == 0 && index > 0
        images.getOrNull(multiplexed)?.let { image ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(
                        ratio = ratio.value,
                    ).clip(
                        shape = RoundedCornerShape(percent = 0),
                    ),
            ) {
                // The image is blurred only on the show-all page, and the tinted layer drawn above
                // it dims the image further behind the button.
                AsyncImage(
                    model = image,
                    contentDescription = stringResource(R.string.srp_card_gallery_image),
                    modifier = Modifier
                        .fillMaxSize()
                        .applyIf(addShowAllButton, Modifier.blur(radius = 6.dp)),
                    contentScale = ContentScale.Crop,
                )
                if (addShowAllButton) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                color = Color(
                                    red = 0x33,
                                    green = 0x33,
                                    blue = 0x33,
                                    alpha = 0xA3,
                                ),
                                shape = RectangleShape,
                            ),
                    )
                }
            }
        }
        // The button sits in the outer Box, whose center alignment puts it over the middle of the
        // page.
        if (addShowAllButton) {
            ShowAllButton(onClick)
        }
    }
}

@Composable
fun GalleryIndicatorRow(
    modifier: Modifier,
    state: PagerState,
    total: Int,
) {
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                bottom = currentDimensions().M16,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Draws one dot per image, and the current virtual page taken modulo total picks the
        // highlighted dot. For example, page 499 with 3 images highlights dot 1, since 499 % 3 =
        // 1.
        val current = state.currentPage % total
        repeat(times = total) { index ->
            PagerDot(index, current)
        }
    }
}

/**
 * This indicator row is for galleries with 4 or more images and always shows
 * 4 dots. Near the start and the end of the gallery the first or last 4 dots
 * are shown; in between, the dots move along with the current page.
 */
@Composable
fun ScrollingGalleryIndicatorRow(
    modifier: Modifier,
    state: PagerState,
    total: Int,
) {
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                bottom = currentDimensions().M16,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // wrapAt brings an offset such as -1 back into 0 until total by adding total before the
        // modulo; with total 9, -1 becomes 8. wrapElementsAt applies this to every index in a
        // range.
        fun Int.wrapAt(total: Int) = (total + this) % total
        fun IntProgression.wrapElementsAt(total: Int) = map { it.wrapAt(total) }
        // Reduces the virtual page to an image index. With total 9 and page 499, current is 4 and
        // startAt is 2, so dots 2 to 5 are drawn with dot 4 highlighted. At current 0 or 1 the
        // window is 0 to 3, and at current 7 or 8 it is 5 to 8.
        val current = (state.currentPage.takeIf { it < total } ?: state.currentPage % total) % total
        val startAt = when {
            // beginning of the list
            current < 2 -> 0
            // end of the list
            current >= total - 2 -> (total - 4).coerceAtLeast(0)
            // middle of the list
            else -> current - 2
        }
        val range = startAt until startAt + 4
        range.wrapElementsAt(total)
            .forEach { index ->
                PagerDot(index, current)
            }
    }
}

@Composable
fun ShowAllButton(onClick: () -> Unit) {
    // Taps go to onClick, which is the onShowAll callback passed into GalteVanGallery. The gallery
    // icon is tinted with the same onSurface color as the text, so both parts of the button match.
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(
            size = currentDimensions().S8,
        ),
        colors = ButtonDefaults.buttonColors(
            containerColor = currentColors().material.scrim,
            contentColor = currentColors().material.onSurface,
        ),
        border = BorderStroke(
            width = 1.dp,
            color = currentColors().material.outline,
        ),
        contentPadding = PaddingValues(
            start = currentDimensions().M16,
            top = 6.dp,
            end = currentDimensions().M16,
            bottom = 6.dp,
        ),
        content = {
            Image(
                painter = painterResource(id = R.drawable.ic_gallery),
                contentDescription = null,
                modifier = Modifier.padding(
                    end = currentDimensions().M16,
                ),
                colorFilter = ColorFilter.tint(currentColors().material.onSurface),
            )
            Text(
                text = stringResource(id = R.string.show_all),
                style = currentFont().body.largeStrong,
            )
        },
    )
}
