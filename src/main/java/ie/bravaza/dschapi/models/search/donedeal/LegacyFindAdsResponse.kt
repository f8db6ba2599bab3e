package ie.bravaza.dschapi.models.search.donedeal

import ie.bravaza.dschapi.models.ad.donedeal.AdDataTargetingProps
import ie.bravaza.dschapi.models.ad.donedeal.DoneDealAdvert
import ie.bravaza.dschapi.models.ad.donedeal.HighImpactNativeUnit
import ie.bravaza.dschapi.models.ad.donedeal.NativeAd
import ie.bravaza.dschapi.models.donedeal.ApiResponse
import ie.bravaza.dschapi.utils.Mockable

/** Wraps the Ad Search response model */
@Mockable
open class LegacyFindAdsResponse(
    var breadcrumbs: List<SearchBreadcrumb>? = null,
    var ads: List<DoneDealAdvert>? = null,
    var nativeAd: NativeAd? = null,
    var pagingCounts: SearchPagingCounts? = null,
    var metaData: SearchMetaData? = null,
    var hinuAd: HighImpactNativeUnit? = null,
    var activeView: String? = null,
    var webUrl: String? = null,
    var dataTargetingProps: AdDataTargetingProps? = null,
) : ApiResponse()
