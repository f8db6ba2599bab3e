/*
 * Draws the coloured header strip of a search result card, with the logo or title on the left and
 * text plus an optional circular image on the right. GalteVanHeader picks every size and text
 * style from the subtype and layout pair. It also derives a single content colour from how the
 * background contrasts with white. It passes these values down through CardContent into
 * HeaderLayout, while HeaderLogo draws the left side. Nothing is remembered between compositions,
 * so every value is recomputed from the Header each time.
 */
package com.tornemex.ie.ui.search.results.card.header

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import coil.compose.AsyncImage
import com.tornemex.ie.R
import com.tornemex.ie.core.model.ad.Configuration
import com.tornemex.ie.core.model.ad.Header
import com.tornemex.ie.ui.search.results.card.GalteVanLayout
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont

/**
 * Takes every visual choice from its arguments, so a new size or style only needs a new branch in
 * the when block below.
 */
@Composable
fun GalteVanHeader(
    modifier: Modifier = Modifier,
    state: Header,
    subtype: Configuration.Subtype,
    layout: GalteVanLayout,
) {
    val dimens = currentDimensions()
    val headerHeight: Dp
    val logoHeight: Dp
    val maskedImageWidth: Dp
    val maskedImageOffset: Dp
    val titleSize: TextStyle
    val subtitleSize: TextStyle
    val layoutWeight: Float

    // The branches are checked in order, and else takes every other case: a non-featured subtype
    // on any non-desktop layout, and FEATURED with a layout that is neither DESKTOP nor MOBILE.
    when {
        subtype == Configuration.Subtype.FEATURED && layout == GalteVanLayout.DESKTOP -> {
            headerHeight = dimens.XL100
            logoHeight = dimens.L48
            maskedImageWidth = 72.dp
            maskedImageOffset = dimens.M32
            titleSize = currentFont().label.mediumStrong
            subtitleSize = currentFont().label.mediumLight
            // A weight of .5f splits the row evenly between logo and content, while .56f gives the
            // logo 56% and the content 44%.
            layoutWeight = .5f
        }
        subtype == Configuration.Subtype.FEATURED && layout == GalteVanLayout.MOBILE -> {
            headerHeight = dimens.L56
            logoHeight = dimens.M32
            maskedImageWidth = dimens.L56
            maskedImageOffset = dimens.S8
            titleSize = currentFont().body.mediumStrong
            subtitleSize = currentFont().body.mediumLight
            layoutWeight = .56f
        }
        subtype != Configuration.Subtype.FEATURED && layout == GalteVanLayout.DESKTOP -> {
            headerHeight = dimens.L56
            logoHeight = dimens.M32
            maskedImageWidth = dimens.L48
            maskedImageOffset = dimens.S4
            titleSize = currentFont().label.mediumStrong
            subtitleSize = currentFont().label.mediumLight
            layoutWeight = .5f
        }
        else -> {
            headerHeight = dimens.L48
            logoHeight = dimens.M24
            maskedImageWidth = dimens.M32
            maskedImageOffset = dimens.S4
            titleSize = currentFont().body.mediumStrong
            subtitleSize = currentFont().body.mediumLight
            layoutWeight = .56f
        }
    }
    // Light content on dark backgrounds, dark content otherwise
    val borderColor =
        if (ColorUtils.calculateContrast(state.backgroundColor.toArgb(), Color.White.toArgb()) > 1.5) {
            // ColorUtils.calculateContrast gives a ratio from 1 to 21, and a translucent
            // background is blended over white first. Pure white scores 1.0 and takes onSurface,
            // while any colour scoring above 1.5 takes surface.
            MaterialTheme.colorScheme.surface
        } else {
            MaterialTheme.colorScheme.onSurface
        }

    // Background comes before the caller's modifier, so it fills the outer bounds, including any
    // padding the caller adds. The full width and height are added after it.
    var columnModifier =
        Modifier.background(color = state.backgroundColor, shape = RectangleShape)
            .then(modifier)
            .fillMaxWidth()

    // This fixed height is what the masked image later reads when it sizes itself as a square.
    columnModifier = columnModifier.height(height = headerHeight)
    Row(
        modifier = columnModifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The M24 end padding keeps a long logo or title from reaching the text column.
        Column(
            modifier = Modifier
                .weight(layoutWeight)
                .padding(end = dimens.M24),
            horizontalAlignment = Alignment.Start
        ) {
            HeaderLogo(
                logoHeight,
                state.logo,
                state.title,
                borderColor
            )
        }

        // This weight is the remainder of layoutWeight, so both columns add up to 1. For example,
        // .56f leaves .44f here.
        Column(
            modifier = Modifier.weight(1f - layoutWeight),
            horizontalAlignment = Alignment.End
        ) {
            CardContent(
                maskedImage = state.maskedImage,
                layout = layout,
                width = maskedImageWidth,
                offset = maskedImageOffset,
                headerLayout = state.layout,
                color = borderColor,
                titleStyle = titleSize,
                subtitleStyle = subtitleSize
            )
        }
    }
}

/**
 * Shows the logo when its URL is non-null and falls back to the title text only when the logo is
 * null. When both are null, nothing is drawn.
 */
@Composable
private fun HeaderLogo(height: Dp, logo: String?, title: String?, color: Color) {
    logo?.let { url ->
        val modifier = Modifier
            .height(height)
            .padding(start = currentDimensions().S8)
        // The placeholder drawable shows while the URL loads.
        AsyncImage(
            model = url,
            contentDescription = stringResource(R.string.srp_card_header_logo_content_desc),
            modifier = modifier,
            placeholder = painterResource(R.drawable.srp_card_no_image),
        )
    } ?: title?.let {
        // Uses the contrast-derived colour passed in and is cut to one ellipsized line, so a long
        // title cannot grow the header.
        Text(
            text = title,
            modifier = Modifier.padding(start = currentDimensions().S8),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = currentFont().title.mediumMedium
        )
    }
}

/**
 * Right-aligns the header text, and the Header.Layout variant decides whether the title, the
 * subtitle or both appear. Each is held to one ellipsized line.
 */
@Composable
private fun HeaderLayout(
    titleColor: Color,
    headerLayout: Header.Layout,
    subtitleColor: Color,
    layout: GalteVanLayout,
    titleSize: TextStyle,
    subtitleStyle: TextStyle,
    modifier: Modifier
) {
    // DESKTOP gets M16 of end padding, while every other layout gets S8.
    val padding = when (layout) {
        GalteVanLayout.DESKTOP -> currentDimensions().M16
        else -> currentDimensions().S8
    }
    val columnModifier = Modifier.padding(end = padding).then(modifier)
    Column(
        modifier = columnModifier,
        horizontalAlignment = Alignment.End
    ) {
        // Both colours come from the same borderColor in CardContent, so the title and subtitle
        // differ only in style.
        when (headerLayout) {
            is Header.Layout.TitleOnly -> {
                Text(
                    headerLayout.title,
                    color = titleColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = titleSize,
                )
            }
            is Header.Layout.SubtitleOnly -> {
                Text(
                    headerLayout.subtitle,
                    color = subtitleColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = subtitleStyle,
                )
            }
            is Header.Layout.TitleAndSubtitle -> {
                Text(
                    headerLayout.title,
                    color = titleColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = titleSize,
                )
                Text(
                    headerLayout.subtitle,
                    color = subtitleColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = subtitleStyle,
                )
            }
        }
    }
}

/**
 * Lays out the text column and the optional circular image in one row. The text takes all width
 * left over after the image and the trailing spacer.
 */
@Composable
private fun CardContent(
    maskedImage: String?,
    layout: GalteVanLayout,
    width: Dp,
    offset: Dp,
    headerLayout: Header.Layout,
    color: Color,
    titleStyle: TextStyle,
    subtitleStyle: TextStyle,

    ) {
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight(1f) the text shrinks first when space is short, and the fixed-width image is
        // left as it is.
        HeaderLayout(
            titleColor = color,
            headerLayout = headerLayout,
            subtitleColor = color,
            layout = layout,
            titleSize = titleStyle,
            subtitleStyle = subtitleStyle,
            modifier = Modifier.weight(1f)
        )

        // When maskedImage is null, only the text and the spacer remain, and the text takes their
        // freed width.
        maskedImage?.let {
            // The aspect ratio matches the row's height first to make a square, and then width
            // caps its size. Offset moves it down by the given amount without changing layout, so
            // it can reach past the header's bottom edge, by M32 on featured desktop. Clip comes
            // before border, so the cropped image and its 1dp white ring both follow the circle.
            AsyncImage(
                model = it,
                contentDescription = stringResource(R.string.srp_card_header_masked_image_content_desc),
                modifier = Modifier
                    .aspectRatio(1f, matchHeightConstraintsFirst = true)
                    .width(width)
                    .offset(y = offset)
                    .clip(CircleShape)
                    .border(
                        width = 1.dp,
                        brush = SolidColor(Color.White),
                        shape = CircleShape
                    )
                ,
                placeholder = painterResource(R.drawable.srp_card_no_image),
                contentScale = ContentScale.Crop,
            )
        }
        // Keeps an S8 gap between the image, or the text when there is no image, and the row's end
        // edge.
        Spacer(modifier = Modifier.width(currentDimensions().S8))
    }
}
