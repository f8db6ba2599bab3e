/*
 * Carries one advert's publish payload as a single mutable data class serialised with Moshi:
 * publisher and trader contact details, location, price and text, photos, sections, chosen bundle
 * and add-ons, shipping, vehicle data and dealer offer figures. Every property is a var with a
 * default, so callers can build an instance empty and fill it in step by step before it is written
 * out.
 */
package ie.bravaza.dschapi.models.ad.donedeal.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.models.ad.donedeal.AdUpdateSectionDto
import ie.bravaza.dschapi.models.ad.donedeal.AttributeDto
import ie.bravaza.dschapi.models.ad.donedeal.VideoUpload
import ie.bravaza.dschapi.models.donedeal.PublishFilter
import ie.bravaza.dschapi.models.donedeal.bundles.OPPABundle
import ie.bravaza.dschapi.models.donedeal.bundles.PricingUnit
import ie.bravaza.dschapi.models.vehicles.GreenlightVehicleData

/**
 * Moshi generates this adapter at compile time, so keys missing from incoming JSON take the
 * defaults below, while an explicit null for a non-null property such as county fails parsing.
 * isWanted is read and written under the key "wanted", and videoUpload, being transient, never
 * appears in JSON and stays null after reading.
 */
@JsonClass(generateAdapter = true)
data class PublishAdvertDto(
    var id: String = "0",
    var publisherName: String? = null,
    var publisherPhone: String? = null,
    var emailResponse: Boolean = true,
    var phoneResponse: Boolean = true,
    var isTrader: Boolean = false,
    var traderName: String? = null,
    var traderAddress: String? = null,
    var traderVatNumber: String? = null,
    var countyTown: String? = "",
    var county: String = "",
    @Json(name = "wanted")
    var isWanted: Boolean = false,
    var description: String? = null,
    var currency: String? = null,
    var price: String? = null,
    var header: String? = null,
    var attributes: List<AttributeDto>? = null,
    var photos: MutableList<PhotoDto>? = mutableListOf(),
    var photoCount: Int = 0,
    var topSection: AdUpdateSectionDto? = null,
    var section: AdUpdateSectionDto? = null,
    var alternateFiltersUsed: Boolean? = false,
    var selectedBundleName: String? = null,
    var isSpotlighted: Boolean = false,
    var updatedAttributes: List<AttributeDto>? = mutableListOf(),
    var publisherEmail: String? = null,
    var bundle: OPPABundle? = null,
    var selectedAddOns: List<PricingUnit>? = null,
    var totalBundlePrice: String? = null,
    var vehicleData: GreenlightVehicleData? = null,
    var shippingFee: String? = null,
    var freeShipping: Boolean = false,
    var quantity: String? = null,
    var shippingAvailable: Boolean = false,
    var acceptStripePayment: Boolean = false,
    var editableFields: List<PublishFilter>? = null,
    @Transient
    var videoUpload: VideoUpload? = null,
    var adTypes: MutableList<String> = mutableListOf(),
    var maxPhotoCount: Int? = null,
    var cashOfferOptIn: Boolean = false,
    var valuation: Int? = null,
    var expectedDealerOfferMin: Int? = null,
    var expectedDealerOfferMax: Int? = null
)
