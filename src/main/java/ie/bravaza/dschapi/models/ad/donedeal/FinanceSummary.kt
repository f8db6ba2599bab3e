package ie.bravaza.dschapi.models.ad.donedeal

import ie.bravaza.dschapi.utils.Mockable

/**
 * The finance summary of a DoneDealAdvert. No caller reads any of its values.
 */
@Mockable
open class FinanceSummary
