/*
 * Supplies the content lambda for a "view all photos" button: a row holding the localized label
 * with a trailing icon, both vertically centred. The text colour and the icon tint both come from
 * the theme's onSurface colour, so label and icon stay the same colour under any theme.
 */
package com.tornemex.ie.ui.search.results.card.gallery

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.tornemex.ie.R

import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont

// Button content: "view all photos" label followed by its icon
val viewAllPhotosButtonContent: @Composable RowScope.() -> Unit = {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The explicit 15sp size takes precedence over the font size in the theme's label style.
        Text(
            stringResource(R.string.srp_card_gallery_view_all_photos),
            color = currentColors().material.onSurface,
            fontSize = 15.sp,
            style = currentFont().label.mediumMedium
        )
        // Reuses the label string as the icon's content description, and start padding S4 spaces
        // the icon from the text.
        Icon(
            painterResource(R.drawable.srp_card_gallery_view_all_photos_icon),
            stringResource(R.string.srp_card_gallery_view_all_photos),
            modifier = Modifier
                .padding(
                    start = currentDimensions().S4
                ),
            tint = currentColors().material.onSurface
        )
    }
}
