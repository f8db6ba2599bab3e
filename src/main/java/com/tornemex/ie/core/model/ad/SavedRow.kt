/*
 * Saved-row state: every variant has a title and a saved flag, and adds either a price or a
 * description string.
 */
package com.tornemex.ie.core.model.ad

sealed class SavedRow {
    abstract val title: String
    abstract val isSaved: Boolean

    data class ShowPrice(
        override val isSaved: Boolean,
        override val title: String,
        val price: String
    ) : SavedRow()

    data class ShowDescription(
        override val isSaved: Boolean,
        override val title: String,
        val description: String
    ) : SavedRow()
}
