package com.tornemex.ie.ui.search.results.card.grid

/** Width-to-height aspect ratio of the main image the grid sits beside. */
enum class GalteVanImageGridRatio(val value: Float) {
    THREE_TWO(3f / 2f),
    FOUR_THREE(4f / 3f),
    TWO_ONE(2f),
}
