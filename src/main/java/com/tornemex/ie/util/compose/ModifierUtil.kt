/*
 * Chains the given modifier only when the condition is true; otherwise returns the receiver
 * unchanged.
 */
package com.tornemex.ie.util.compose

import androidx.compose.ui.Modifier

fun Modifier.applyIf(condition: Boolean, modifier: Modifier): Modifier =
    if (condition) then(modifier) else this
