/*
 * Renders the key-info part of a search-result card from a KeyInfo: KeyInfoColumn stacks a
 * KeyInfoRow and, only when tags exist, a TagRow beneath it. When called through KeyInfoColumn,
 * the badge appears in exactly one of the two rows: KeyInfoRow draws it only for null or empty
 * tags, and TagRow, which runs only for non-empty tags, draws it at its bottom end. TagChip and
 * Badge are the leaf pieces, and Badge draws nothing for KeyInfo.Badge.Empty.
 */
package com.tornemex.ie.ui.search.results.card.keyinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tornemex.ie.R
import com.tornemex.ie.core.model.ad.KeyInfo
import com.tornemex.ie.util.BerUtils
import com.tornemex.ie.util.compose.applyIf
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont
import org.apache.commons.lang3.StringUtils

/**
 * Puts the chips in a top-aligned group at the start and the bottom-aligned badge at the end, with
 * SpaceBetween pushing the two apart across the full-width row.
 */
@Composable
fun TagRow(
    modifier: Modifier,
    badge: KeyInfo.Badge,
    tags: List<String>,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = currentDimensions().M16),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (tags.isNotEmpty()) {
            Row(
                modifier = Modifier.align(Alignment.Top),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                tags.forEach {
                    TagChip(it)
                }
            }
        }
        Badge(
            modifier = Modifier.align(Alignment.Bottom),
            badge = badge,
        )
    }
}

/**
 * The left group holds the BER icon and the viewing text; the right side holds the badge only when
 * there are no tags to hand it to TagRow.
 */
@Composable
fun KeyInfoRow(
    berRating: String?,
    viewingInfo: String?,
    badge: KeyInfo.Badge,
    tags: List<String>?,
) {
    // Only a rating that passes the StringUtils.isBlank check and parses to a code in 0..122 is looked
    // up in largeValues. A null rating, a rejected string or an out-of-range code all end as -1.
    val berIcon = berRating.takeIf { !StringUtils.isBlank(it) }
        ?.let { BerUtils.parseBerCode(it) }
        ?.takeIf { it in 0..122 }
        ?.let { BerUtils.largeValues[it] }
        ?: -1

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = currentDimensions().M16),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // -1 is the sentinel from the chain above; any other value is passed to
            // painterResource as a drawable id, drawn at a fixed 51.dp width and themed height.
            if (berIcon != -1)
                Image(
                    painter = painterResource(id = berIcon),
                    contentDescription = stringResource(R.string.srp_ber_rating),
                    modifier = Modifier
                        .height(currentDimensions().M24)
                        .width(51.dp)
                        .padding(end = currentDimensions().S8),
                )

            // A null viewingInfo omits the Text, but an empty string still adds one.
            viewingInfo?.let {
                Text(
                    text = viewingInfo,
                    color = currentColors().material.onSurface,
                    style = currentFont().body.mediumLight,
                )
            }
        }

        // When tags are present the badge is left to TagRow, so it is not drawn twice.
        if (tags.isNullOrEmpty()) {
            Badge(badge = badge)
        }
    }
}

@Composable
fun TagChip(
    tag: String,
) {
    // The end padding sits before the clip, so it spaces chips apart outside the coloured area,
    // and the clip rounds the RectangleShape background drawn after it.
    Box(
        modifier = Modifier
            .padding(end = currentDimensions().S8)
            .clip(RoundedCornerShape(currentDimensions().S4))
            .background(
                color = currentColors().material.background,
                shape = RectangleShape,
            ),
    ) {
        Text(
            text = tag,
            modifier = Modifier.padding(
                horizontal = currentDimensions().S8,
                vertical = currentDimensions().S4,
            ),
            color = currentColors().material.onSurface,
            style = currentFont().label.smallMedium,
        )
    }
}

@Composable
fun Badge(
    modifier: Modifier = Modifier,
    badge: KeyInfo.Badge,
) {
    // Empty emits nothing, so callers can pass any badge without checking it first.
    when (badge) {
        KeyInfo.Badge.AdvantageBadge -> Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.srp_advantage_badge),
                contentDescription = stringResource(R.string.srp_advantage_badge),
            )
            Text(
                text = stringResource(R.string.advantage),
                modifier = Modifier.padding(start = currentDimensions().S4),
                color = currentColors().primary.base,
                style = currentFont().body.mediumMedium,
            )
        }

        KeyInfo.Badge.Empty -> Unit
    }
}

@Composable
fun KeyInfoColumn(
    modifier: Modifier,
    keyInfo: KeyInfo,
    fillTags: Boolean,
) {
    Column(
        modifier = modifier
            .padding(
                start = currentDimensions().M16,
                end = currentDimensions().M16,
            ),
        horizontalAlignment = Alignment.Start,
    ) {
        val badge = keyInfo.badge

        // The same tags are passed here so KeyInfoRow can decide whether it must draw the badge
        // itself.
        KeyInfoRow(
            berRating = keyInfo.berRating,
            viewingInfo = keyInfo.viewingInfo,
            badge = badge,
            tags = keyInfo.tags,
        )

        val tags = keyInfo.tags
        // A null or empty tag list skips TagRow entirely. fillTags decides whether it takes weight 1f of
        // the column's leftover height.
        if (!tags.isNullOrEmpty()) {
            TagRow(
                modifier = Modifier.applyIf(
                    fillTags,
                    Modifier.weight(1f, fill = true)
                ),
                badge = badge,
                tags = tags,
            )
        }
    }
}
