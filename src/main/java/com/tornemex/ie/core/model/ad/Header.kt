/*
 * Ad header with a background color, an optional logo, title and masked image, and a required
 * layout that holds a title, a subtitle or both.
 */
package com.tornemex.ie.core.model.ad

import androidx.compose.ui.graphics.Color

data class Header(
    val backgroundColor: Color,
    val logo: String?,
    val title: String?,
    val layout: Layout,
    val maskedImage: String?
) {
    sealed class Layout {
        data class TitleOnly(val title: String) : Layout()
        data class TitleAndSubtitle(val title: String, val subtitle: String) : Layout()
        data class SubtitleOnly(val subtitle: String) : Layout()
    }
}
