/*
 * Builds one styled meta line from a list of strings: MetaRow joins the items with a dot separator
 * coloured outlineVariant, then hands the AnnotatedString to MetaText, which draws it in
 * onSurfaceVariant with side padding.
 */
package com.tornemex.ie.ui.search.results.card.keyinfo

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont

@Composable
fun MetaText(
    string: AnnotatedString,
    modifier: Modifier = Modifier,
) {
    // With softWrap off, only explicit line breaks start a new line, and anything past the limit
    // is cut with an ellipsis.
    Text(
        text = string,
        modifier = modifier.padding(start = currentDimensions().M16, end = currentDimensions().M16),
        color = currentColors().material.onSurfaceVariant,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 2,
        style = currentFont().label.mediumLight,
    )
}

@Composable
fun MetaRow(
    modifier: Modifier = Modifier,
    list: ArrayList<String>,
) {
    val string: AnnotatedString = buildAnnotatedString {
        list.forEachIndexed { index, s ->
            append(s)
            // The separator goes only between items, so ["A", "B", "C"] gives "A · B · C" with no
            // trailing dot, and an empty list gives an empty string.
            if (index < list.lastIndex) {
                withStyle(
                    SpanStyle(color = currentColors().material.outlineVariant),
                ) {
                    append(" · ")
                }
            }
        }
    }
    MetaText(
        string = string,
        modifier = modifier.padding(bottom = currentDimensions().S8),
    )
}
