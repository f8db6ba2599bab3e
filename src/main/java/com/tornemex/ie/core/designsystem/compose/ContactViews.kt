/*
 * Builds the Compose views for a contact result: a card list, a detailed modal body and the
 * modal's close button. contactCard stacks one daftMortgagesCard for the main mortgages data and a
 * second one when secondary data is present. Each card shows an image, a title, an explanation and
 * one button per list entry, styled by its buttonType. detailedContent places fixed logo, banner
 * and string-resource text around the detailed data's title, subtitle and two buttons. Spacing
 * comes from currentDimensions() and CommonSize, and closeButton only wires the caller's lambda to
 * a tap.
 */
package com.tornemex.ie.core.designsystem.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tornemex.ie.R
import com.tornemex.ie.core.designsystem.compose.common.FullWidthButton
import com.tornemex.ie.core.designsystem.compose.common.FullWidthSecondaryButton
import com.tornemex.ie.core.designsystem.compose.common.LargeText
import com.tornemex.ie.core.designsystem.compose.common.MediumText
import com.tornemex.ie.core.designsystem.compose.common.SmallText
import com.tornemex.ie.core.designsystem.compose.theme.CommonSize
import com.tornemex.ie.ui.uidata.common.ButtonType
import com.tornemex.ie.ui.uidata.contact.ContactResultUIData
import com.tornemex.ie.ui.uidata.contact.DaftMortgagesUIData
import ie.lanveza.compose.components.ui.theme.currentDimensions

/*
    Contact Card View
*/
@Composable
fun contactCard(
    data: ContactResultUIData.CardUIData
) {
    // The horizontal inset is CommonSize.iconSize read as dp, the same value detailedContent uses
    // for its column.
    Column(
        modifier = Modifier.padding(horizontal = CommonSize.iconSize.dp)
    ){
        daftMortgagesCard(data = data.mortgages)
        // secondaryMortgages is nullable, so null draws a single card. Otherwise a second card
        // follows, spaced by the M16 top padding that every card carries.
        data.secondaryMortgages?.let {
            daftMortgagesCard(data = it)
        }
    }
}

@Composable
fun daftMortgagesCard(
    data: DaftMortgagesUIData
) {
    val dimensions = currentDimensions()

    // Container colour and border come from the data, so the main and secondary cards can look
    // different.
    Card(
        modifier = Modifier.padding(top = dimensions.M16),
        shape = RoundedCornerShape(dimensions.S8),
        colors = CardDefaults.cardColors(containerColor = data.backgroundColor),
        elevation = CardDefaults.cardElevation(),
        border = data.borderStroke
    ){
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row {
                Image(
                    painter = painterResource(id = data.imageID),
                    contentDescription = stringResource(R.string.daft_mortgages_image)
                )

                // The spacer fills the rest of the row's width, so the row spans the card and the
                // image sits at the start instead of being centred by the column.
                Spacer(modifier = Modifier.fillMaxWidth())
            }

            // fillMaxWidth lets the title span the card rather than shrink to a centred block.
            MediumText(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                text = data.title
            )

            SmallText(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                text = data.explanation
            )

            // Buttons render in list order, each 8dp below the one before, and an empty list draws
            // none. CONTAINED entries become primary buttons and OUTLINED entries become secondary
            // buttons.
            data.buttonUIDataList.forEach { buttonUIData ->
                when (buttonUIData.buttonType) {
                    ButtonType.CONTAINED -> {
                        // heightIn sets only a minimum of buttonSmallHeight, so a button may grow
                        // taller for its content but never shorter.
                        FullWidthButton(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .heightIn(min = currentDimensions().buttonSmallHeight),
                            data = buttonUIData
                        )
                    }
                    ButtonType.OUTLINED -> {
                        FullWidthSecondaryButton(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .heightIn(min = currentDimensions().buttonSmallHeight),
                            data = buttonUIData
                        )
                    }
                }
            }
        }
    }
}

/*
    Contact Modal View
*/
@Composable
fun detailedContent(
    data: ContactResultUIData.DetailedUIData
) {
    // The padded modifier applies only to the outer column; children build fresh modifiers from
    // Modifier.
    val modifier = Modifier.padding(horizontal = CommonSize.iconSize.dp)
    Column(
        modifier = modifier,
    ) {
        // The logo is a fixed drawable and does not depend on the detailed data.
        Image(
            modifier = Modifier
                .padding(top = currentDimensions().M24),
            painter = painterResource(id = R.drawable.ic_daft_mortgage_logo),
            contentDescription = stringResource(R.string.daft_mortgage_logo)
        )
        LargeText(
            modifier = Modifier
                .padding(top = currentDimensions().M24)
                .fillMaxWidth(),
            text = data.title
        )
        // ContentScale.FillWidth scales the banner to the column's width and keeps its aspect
        // ratio.
        Image(
            modifier = Modifier
                .padding(top = currentDimensions().M24)
                .fillMaxWidth(),
            painter = painterResource(id = R.drawable.ic_enquiry_modal_banner),
            contentScale = ContentScale.FillWidth,
            contentDescription = stringResource(R.string.enquiry_modal_banner),
        )
        SmallText(
            modifier = Modifier
                .padding(top = currentDimensions().M16)
                .fillMaxWidth(),
            text = data.subtitle
        )

        // Modal buttons use buttonLargeHeight as their minimum, unlike the small minimum on the
        // cards.
        FullWidthButton(
            modifier = Modifier
                .padding(top = currentDimensions().M24)
                .heightIn(min = currentDimensions().buttonLargeHeight),
            data = data.primaryButton
        )

        // This heading and the body below come from string resources, so they are the same for
        // every detailed result.
        MediumText(
            modifier = Modifier
                .padding(top = currentDimensions().M24)
                .fillMaxWidth(),
            text = stringResource(R.string.detailed_second_title)
        )

        SmallText(
            modifier = Modifier
                .padding(top = currentDimensions().S8)
                .fillMaxWidth(),
            text = stringResource(R.string.detailed_first_body)
        )

        // The bottom M24 padding is the only spacing after the last item and closes out the
        // column.
        FullWidthSecondaryButton(
            modifier = Modifier
                .padding(top = currentDimensions().M16, bottom = currentDimensions().M24)
                .heightIn(min = currentDimensions().buttonLargeHeight),
            data = data.secondaryButton
        )
    }
}

/*
    Contact Modal Close Button
*/
@Composable
fun closeButton(
    actionClose: () -> Unit
) {
    // Arrangement.End pushes the icon to the right edge, inset 18dp by the end padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, end = 18.dp, bottom = 18.dp),
        horizontalArrangement = Arrangement.End,
    ) {
        // Only the image's own bounds are clickable, and a tap calls actionClose directly.
        Image(
            modifier = Modifier.clickable(
                onClick = actionClose
            ),
            painter = painterResource(id = R.drawable.ic_close_vector),
            contentDescription = stringResource(R.string.close_button_for_modal)
        )
    }
}
