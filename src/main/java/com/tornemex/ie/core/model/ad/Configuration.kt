package com.tornemex.ie.core.model.ad

/**
 * How a result card is drawn: the listing kind (MUR = a development with sub-units) and its featured level.
 */
data class Configuration(val type: Type, val subtype: Subtype) {
    enum class Type { ADVANTAGE, NON_ADVANTAGE, MUR }

    enum class Subtype { STANDARD, LITE, PREMIUM, FEATURED }
}
