package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonClass

/**
 * DTO describing an ad
 */
@JsonClass(generateAdapter = true)
data class MyAdsItem(

        var id: Long = 0,

        var title: String? = null,

        var subtitle: String? = null,

        var header: String? = null,

        var year: String? = null,

        var county: String? = null,

        var description: String? = null,

        var photos: List<Photo>? = null,

        var price: String? = null,

        var mediaCount: String? = null,

        var logo: String? = null,

        var currency: String? = null,

        var specialOffer: String? = null,

        var state: String? = null,

        var youTubeVideoId: String? = null,

        var views: Int = 0,

        var greenlightVerified: Boolean = false,

        var newCar: Boolean = false,

        var wanted: Boolean = false,

        var userSaved: Boolean = false,

        var campaign: Int = 0,

        var friendlyUrl: String? = null,

        var numTimesSaved: Int = 0,

        var spotlight: Boolean = false,

        var recentlyBumped: Boolean = false,

        var keyInfo: Array<String>? = null,

        var displayAttributes: List<DisplayAttribute>? = null,

        var age: String? = null,

        var permissions: MyAdPermissions? = null,

        var stats: AdStats? = null
)
