/*
 * Wraps the two library button styles so each takes its label and click handler from one
 * ButtonUIData and always stretches to the full width of its parent.
 */
package com.tornemex.ie.core.designsystem.compose.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tornemex.ie.ui.uidata.common.ButtonUIData
import ie.lanveza.compose.components.ui.components.common.PrimaryButton
import ie.lanveza.compose.components.ui.components.common.SecondaryButton

@Composable
fun FullWidthButton(
    data: ButtonUIData,
    modifier: Modifier,
) {
    // The caller's modifier is applied first, with the full-width fill appended after it.
    PrimaryButton(
        text = data.text,
        onClick = data.action,
        modifier = modifier.fillMaxWidth()
    )
}

@Composable
fun FullWidthSecondaryButton(
    data: ButtonUIData,
    modifier: Modifier,
) {
    SecondaryButton(
        text = data.text,
        onClick = data.action,
        modifier = modifier.fillMaxWidth()
    )
}
