/*
 * Decodes a DoneDealAdvert in two stages: Gson first builds the whole object from the map Moshi
 * hands over, then a JSONObject view of the same map overwrites a fixed set of scalar properties
 * with explicitly typed values and defaults. Encoding goes through Moshi's DoneDealAdvert adapter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.ad.donedeal.DoneDealAdvert
import org.json.JSONObject

@Suppress("ComplexMethod")
class DoneDealAdvertDeserializer(private val moshi: Moshi) {
    @FromJson
    fun fromJson(params: Map<String, Any>): DoneDealAdvert {
        // Entries with null values are dropped from this view, so those keys read as absent and
        // the opt calls fall back to the given default instead of seeing JSON null.
        with(JSONObject((params as Map<String, Any?>).filterValues { it != null })) {
            // Gson sees the unfiltered map; properties not set below keep whatever Gson assigned.
            val advert = Gson().fromJson(
                JSONObject(params).toString(),
                DoneDealAdvert::class.java,
            )

            // Every assignment below replaces Gson's value: a missing key yields null for strings,
            // false for booleans and 0 for ints, e.g. no "views" key sets views to 0. optInt and
            // optString also coerce, so a numeric id that Moshi read as 42.0 becomes 42.
            advert.state = optString("state", null)
            advert.isSold = optBoolean("sold", false)
            advert.id = optInt("id", 0)
            advert.isWanted = optBoolean("wanted", false)
            advert.header = optString("header", null)
            advert.description = optString("description", null)
            advert.county = optString("county", null)
            advert.countyTown = optString("countyTown", null)
            advert.countyId = optString("countyId", null)
            advert.sectionDisplay = optString("sectionDisplay", null)
            advert.xtn2 = optString("xtn2", null)
            advert.publisherName = optString("publisherName", null)
            advert.publisherEmail = optString("publisherEmail", null)
            advert.isUserSaved = optBoolean("userSaved", false)
            advert.age = optString("age", null)
            advert.views = optInt("views", 0)
            advert.traderName = optString("traderName", null)
            advert.traderAddress = optString("traderAddress", null)
            advert.price = optString("price", null)
            advert.youTubeVideoId = optString("youTubeVideoId", null)
            advert.youTubeThumbnailUrl = optString("youTubeThumbnailUrl", null)
            advert.sectionId = optString("sectionId", null)
            advert.adUserId = optString("adUserId", null)
            advert.editPassword = optString("editPassword", null)
            advert.address = optString("address", null)
            advert.openingHours = optString("openingHours", null)
            // Key casing differs from the property here: traderVatNumber feeds traderVatnumber.
            advert.traderVatnumber = optString("traderVatNumber", null)
            advert.isEmailResponse = optBoolean("emailResponse", false)
            advert.isPhoneResponse = optBoolean("phoneResponse", false)
            // The key itself is "isMessageResponse", unlike the other response flags.
            advert.isMessageResponse = optBoolean("isMessageResponse", false)
            advert.transmission = optString("transmission", null)
            advert.year = optString("year", null)
            advert.isSpotlight = optBoolean("spotlight", false)
            advert.isSpotlightable = optBoolean("spotlightable", false)
            advert.friendlyUrl = optString("friendlyUrl", null)
            advert.specialOffer = optString("specialOffer", null)
            advert.mediaCount = optInt("mediaCount", 0)
            advert.displayName = optString("displayName", null)
            advert.logo = optString("logo", null)
            advert.numTimesSaved = optInt("numTimesSaved", 0)
            advert.campaign = optInt("campaign", 0)
            advert.postEnquiryCampaign = optInt("postEnquiryCampaign", 0)
            // The JSON key myWheelsLookupLink feeds myWheelsLink.
            advert.myWheelsLink = optString("myWheelsLookupLink", null)
            advert.isGreenlightVerified = optBoolean("greenlightVerified", false)
            advert.showHistorycheck = optBoolean("showHistorycheck", false)
            advert.label = optString("label", null)
            advert.link360 = optString("link360", null)
            advert.sellerPhone = optString("sellerPhone", null)
            advert.deliveryAvailable = optBoolean("deliveryAvailable", false)
            advert.quantity = optString("quantity", null)
            advert.isHerdwatchVerified = optBoolean("herdwatchVerified", false)
            // Key adAnalytics sets hasAdAnalytics.
            advert.hasAdAnalytics = optBoolean("adAnalytics", false)
            advert.currency = optString("currency", null)
            advert.dealerId = optString("dealerId", null)

            // The same instance Gson created is returned, with the overrides applied in place.
            return advert
        }
    }

    /**
     * Encoding ignores the overrides above and uses Moshi's view of the model.
     */
    @ToJson
    fun toJson(advert: DoneDealAdvert): String {
        return moshi.adapter(DoneDealAdvert::class.java).toJson(advert)
    }
}
