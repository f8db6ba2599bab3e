/*
 * Classifies a search ad into a Configuration type and maps a bundle type string to a subtype. All
 * of this is done by companion functions; the abstract class itself holds no state. typeOf relies
 * on hasUnits to separate unit-based ads from plain ones.
 */
package com.tornemex.ie.domain.usecase

import com.tornemex.ie.core.model.ad.Configuration
import com.tornemex.ie.model.searchapi.AdBundleType
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd

abstract class GetGalteVanAdUseCase {

    companion object {

        fun typeOf(ad: DaftSearchAd): Configuration.Type {
            // The first matching branch wins, so a premier partner ad that also has units is still
            // ADVANTAGE. A null partner flag counts as not a partner.
            return when {
                ad.isPremierPartner == true -> {
                    Configuration.Type.ADVANTAGE
                }

                hasUnits(ad) -> {
                    Configuration.Type.MUR
                }

                else -> Configuration.Type.NON_ADVANTAGE
            }
        }

        /**
         * Any string that matches none of the featured, premium or lite bundle types yields
         * STANDARD.
         */
        fun subtypeFor(bundleType: String): Configuration.Subtype {
            return when (bundleType) {
                AdBundleType.FEATURED.type -> Configuration.Subtype.FEATURED
                AdBundleType.PREMIUM.type -> Configuration.Subtype.PREMIUM
                AdBundleType.LITE.type -> Configuration.Subtype.LITE
                else -> Configuration.Subtype.STANDARD
            }
        }

        fun hasUnits(ad: DaftSearchAd): Boolean {
            // Returns true when either the new-home unit list or the PRS unit list is non-empty. A
            // null at any level counts as having no units.
            return ad.newHome?.newHomeUnits?.isNotEmpty() == true || ad.prs?.prsUnits?.isNotEmpty() == true
        }
    }
}
