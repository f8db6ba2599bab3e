/*
 * Renders the sub-units of a search result card as a list whose length depends on the listing
 * tier. SubUnitsList picks how many items to show and draws each one through SubUnitItemRow, with
 * a divider above every row. When items are left out, it adds a footer that counts them. Each row
 * shows an optional thumbnail and price, a detail line of bed, bath and description joined by
 * RowDivider dots, and an arrow at the end. A tap on a row sends that row's item back through the
 * caller's onTap, and SubUnitText keeps the styling of the detail texts in one place.
 */
package com.tornemex.ie.ui.search.results.card.subunits

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import coil.compose.SubcomposeAsyncImage
import com.tornemex.ie.R
import com.tornemex.ie.core.model.ad.Configuration
import com.tornemex.ie.core.model.ad.SubUnits
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont

/**
 * The list holds no state of its own, so what it shows is rebuilt from units and subtype on every
 * recomposition.
 */
@Composable
fun SubUnitsList(
    modifier: Modifier,
    units: SubUnits,
    subtype: Configuration.Subtype,
    onTap: (item: SubUnits.SubUnitItem) -> Unit,
) {
    // The listing tier decides how many sub-units are shown inline
    val defaultItemCount = when (subtype) {
        // Subtypes other than these three show no rows inline, so the footer counts every
        // sub-unit, provided the list is not empty.
        Configuration.Subtype.STANDARD -> 1
        Configuration.Subtype.PREMIUM -> 2
        Configuration.Subtype.FEATURED -> 3
        else -> 0
    }
    Column(modifier = modifier) {
        // take never goes past the list size, so a tier count larger than the list simply shows
        // the whole list. Each row gets its own divider above it, which also separates the first
        // row from the card content above.
        units.subUnits.take(defaultItemCount).forEach { subUnit ->
            Divider(color = currentColors().material.outlineVariant)
            SubUnitItemRow(subUnit, subtype) { onTap(subUnit) }
        }
        // The footer appears only when rows were left out. For example, PREMIUM with 5 sub-units
        // shows 2 rows, and the footer string is formatted with 5 - 2 = 3.
        if (units.subUnits.size > defaultItemCount) {
            Divider(color = currentColors().material.outlineVariant)
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        horizontal = currentDimensions().M24,
                        vertical = currentDimensions().M16,
                    )
            ) {
                Text(
                    text = stringResource(
                        R.string.more_property_types_in_this_development,
                        units.subUnits.size - defaultItemCount,
                    ),
                    color = currentColors().material.onSurfaceVariant,
                    style = currentFont().label.smallLight
                )
            }
        }
    }
}

@Composable
fun SubUnitItemRow(
    item: SubUnits.SubUnitItem,
    subtype: Configuration.Subtype,
    onClick: () -> Unit,
) {
    // SpaceBetween keeps the info block at the start and the arrow at the end. Because clickable
    // comes before padding, taps on the padded area also trigger onClick.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .clickable { onClick() }
            .fillMaxWidth(1f)
            .padding(
                horizontal = currentDimensions().M24,
                vertical = currentDimensions().M16,
            )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // STANDARD rows get no thumbnail, while every other subtype gets a box 72dp wide and
            // L56 high.
            if (subtype != Configuration.Subtype.STANDARD) {
                // The box background fills the thumbnail area while the image loads, so the row
                // layout does not shift.
                Box(
                    modifier = Modifier
                        .padding(end = currentDimensions().M16)
                        .width(72.dp)
                        .height(currentDimensions().L56)
                        .background(
                            color = currentColors().material.outlineVariant,
                            shape = RectangleShape,
                        ),
                ) {
                    // If loading item.image fails, the error slot draws a small placeholder
                    // drawable in the centre of the box instead.
                    SubcomposeAsyncImage(
                        model = item.image,
                        contentDescription = stringResource(R.string.srp_sub_unit_image),
                        error = {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .fillMaxHeight(1f)
                                    .align(Alignment.Center)
                            ) {
                                Image(
                                    painterResource(id = R.drawable.srp_card_no_image),
                                    contentDescription = stringResource(R.string.property_image_preview),
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .size(currentDimensions().M24),
                                )
                            }
                        },
                    )
                }
            }
            Column(
                modifier = Modifier.padding(end = currentDimensions().M16)
            ) {
                // When price is null, the price line is left out entirely rather than drawn as an
                // empty Text.
                item.price?.let {
                    Text(
                        text = it,
                        color = currentColors().material.onSurface,
                        style = currentFont().label.mediumMedium
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(currentDimensions().S8),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(top = currentDimensions().S8)
                ) {
                    // Each bed or bath text that is present is followed by a dot, so a dot only
                    // ever stands before the next text. The description always closes the line.
                    item.bed?.let { bed: String ->
                        SubUnitText(text = bed)
                        RowDivider()
                    }
                    item.bath?.let { bath: String ->
                        SubUnitText(text = bath)
                        RowDivider()
                    }
                    // A null description becomes an empty string, so this Text is always composed.
                    SubUnitText(text = item.description.orEmpty())
                }
            }
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_right_arrow),
            contentDescription = stringResource(id = R.string.srp_show_sub_unit_property),
            tint = currentColors().material.onSurfaceVariant,
        )
    }
}

@Composable
fun RowDivider() {
    // The dot separator is an icon tinted in the outline colour, which keeps it lighter than the
    // texts around it.
    Icon(
        painter = painterResource(
            id = R.drawable.ic_oval
        ),
        contentDescription = stringResource(R.string.srp_sub_unit_row_divider),
        tint = currentColors().material.outlineVariant
    )
}

@Composable
fun SubUnitText(text: String) {
    // This styling is shared by the bed, bath and description texts. Ellipsis marks where a text
    // is cut off when it is truncated.
    Text(
        text = text,
        color = currentColors().material.onSurfaceVariant,
        overflow = TextOverflow.Ellipsis,
        style = currentFont().label.mediumLight,
    )
}
