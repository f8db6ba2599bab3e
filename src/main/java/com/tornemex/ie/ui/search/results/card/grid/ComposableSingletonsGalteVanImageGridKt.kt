/*
 * Provides the error slot for a Coil subcompose async image: when loading fails, a box that fills
 * the available width and height shows a centred placeholder. The lambda runs inside the image's
 * own box scope, which is what lets both the box and the image use align modifiers.
 */
package com.tornemex.ie.ui.search.results.card.grid

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.tornemex.ie.R

import ie.lanveza.compose.components.ui.theme.currentDimensions

// Shown when the card image fails to load: a centred placeholder icon
val imageErrorContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .align(Alignment.Center)
    ) {
        // The placeholder is held at the theme's fixed L48 size rather than stretched to the box,
        // and uses the property image preview string as its content description.
        Image(
            painterResource(R.drawable.srp_card_no_image),
            stringResource(R.string.property_image_preview),
            modifier = Modifier
                .align(Alignment.Center)
                .size(
                    currentDimensions().L48
                )
        )
    }
}
