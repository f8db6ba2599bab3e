package com.tornemex.ie.ui.search.create.map

object MapAdCardFactory {
    /** The structure of the card built last. */
    var structure: MapAdCardStructure? = null
}
