/*
 * Three text styles that differ only in size, line height and weight; each fixes normal style,
 * zero letter spacing, no decoration and start alignment, and passes the caller's modifier and
 * string straight to Text.
 */
package com.tornemex.ie.core.designsystem.compose.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.tornemex.ie.core.designsystem.compose.theme.FontSize
import com.tornemex.ie.core.designsystem.compose.theme.LineHeight

@Composable
fun LargeText(modifier: Modifier, text: String) {
    // Large pairs 18 sp text with a 24 sp line height from the theme objects, in semi-bold.
    Text(
        text = text,
        modifier = modifier,
        fontSize = FontSize.large,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.sp,
        textDecoration = TextDecoration.None,
        textAlign = TextAlign.Start,
        lineHeight = LineHeight.large,
    )
}

@Composable
fun SmallText(modifier: Modifier, text: String) {
    // Only this style sets Ellipsis overflow; with no maxLines given here, it takes effect only
    // when the layout cuts the text off, and it uses medium weight at 14 sp on 20 sp lines.
    Text(
        text = text,
        modifier = modifier,
        fontSize = FontSize.small,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.sp,
        textDecoration = TextDecoration.None,
        textAlign = TextAlign.Start,
        lineHeight = LineHeight.small,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
fun MediumText(modifier: Modifier, text: String) {
    // Medium uses 16 sp on a 22 sp line, semi-bold like the large style, and keeps Text's default
    // overflow.
    Text(
        text = text,
        modifier = modifier,
        fontSize = FontSize.medium,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.sp,
        textDecoration = TextDecoration.None,
        textAlign = TextAlign.Start,
        lineHeight = LineHeight.medium,
    )
}
