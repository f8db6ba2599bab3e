/*
 * Renders a saved-item row: a title with a description or price beneath it on the left, and a
 * tappable Lottie save icon on the right. Tapping the icon plays its animation and calls onSave.
 * The row never changes its own saved state. The icon's animation file follows row.isSaved, so it
 * changes only when the caller passes in an updated row.
 */
package com.tornemex.ie.ui.search.results.card.keyinfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.tornemex.ie.R
import com.tornemex.ie.core.model.ad.SavedRow
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont

@Composable
fun GalteVanSavedRow(
    modifier: Modifier = Modifier,
    row: SavedRow,
    onSave: () -> Unit,
) {
    Row(
        modifier = modifier.padding(
            start = currentDimensions().M24,
            top = currentDimensions().M24,
            end = currentDimensions().M24,
            bottom = currentDimensions().S8
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weighting the text with 1f gives it only the width the button leaves free, so long
        // titles are cut with an ellipsis instead of pushing the icon out of the row.
        GalteVanSavedRowText(
            modifier = Modifier.weight(1f),
            row = row
        )
        GalteVanSavedRowSaveButton(
            isSaved = row.isSaved,
            onSave = onSave
        )
    }
}

@Composable
private fun GalteVanSavedRowSaveButton(
    isSaved: Boolean,
    onSave: () -> Unit,
) {
    // The raw resource is picked from isSaved, so passing a row with the flag flipped loads a
    // different composition.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(
            when (isSaved) {
                true -> R.raw.srp_tap_to_save
                else -> R.raw.srp_tap_to_unsave
            }
        )
    )
    val isAnimating = remember { mutableStateOf(false) }
    // Progress starts at 1f, so before any tap the icon rests on the animation's final frame
    // rather than its first.
    val progress = remember { mutableFloatStateOf(1f) }
    val animatable = animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isAnimating.value
    )
    // Mirror the running animation into the displayed progress and stop once it completes
    LaunchedEffect(animatable.value) {
        // The effect is keyed on the animation's progress, so it reruns each time that value
        // changes. Progress is copied only while playing, so the icon keeps its last shown frame
        // when idle.
        if (isAnimating.value) {
            progress.floatValue = animatable.value
        }
        // Reaching 1f clears the flag, and isPlaying then stops the animation state until the next
        // tap.
        if (animatable.value == 1f) {
            isAnimating.value = false
        }
    }
    // A remembered interaction source with indication set to null makes the tap show no ripple or
    // highlight.
    val interactionSource = remember { MutableInteractionSource() }
    LottieAnimation(
        composition = composition,
        progress = { progress.floatValue },
        modifier = Modifier
            .size(currentDimensions().M24)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // Playback is flagged before onSave runs, so the animation starts whatever the
                // callback does.
                isAnimating.value = true
                onSave()
            }
    )
}

@Composable
private fun GalteVanSavedRowText(
    modifier: Modifier = Modifier,
    row: SavedRow,
) {
    Column(
        modifier = modifier.padding(end = currentDimensions().M16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = row.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = currentFont().label.mediumMedium
        )
        // The second line depends on the SavedRow subtype. A description may wrap to two lines in
        // a light label style, while a price gets one line in a title style.
        when (row) {
            is SavedRow.ShowDescription -> {
                Text(
                    text = row.description,
                    modifier = Modifier.padding(top = currentDimensions().S8),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = currentFont().label.mediumLight
                )
            }
            is SavedRow.ShowPrice -> {
                Text(
                    text = row.price,
                    modifier = Modifier.padding(top = currentDimensions().S8),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = currentFont().title.smallMedium
                )
            }
        }
    }
}
