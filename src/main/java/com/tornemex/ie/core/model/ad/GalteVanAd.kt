/*
 * Groups all the sections of one ad; only the header is optional.
 */
package com.tornemex.ie.core.model.ad

data class GalteVanAd(
    val configuration: Configuration,
    val header: Header?,
    val gallery: Gallery,
    val savedRow: SavedRow,
    val metaData: ArrayList<String>,
    val keyInfo: KeyInfo,
    val subUnits: SubUnits,
)
