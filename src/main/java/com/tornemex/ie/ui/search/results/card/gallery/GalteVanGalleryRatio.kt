package com.tornemex.ie.ui.search.results.card.gallery

/** Width-to-height aspect ratio of the card's main gallery. */
enum class GalteVanGalleryRatio(val value: Float) {
    SEVENTEEN_TEN(17f / 10f),
    TWO_ONE(2f),
    THREE_TWO(3f / 2f),
    SIXTEEN_NINE(16f / 9f),
}
