/*
 * Converts PricingUnit to and from JSON objects through Moshi, with one property per key. fromJson
 * accepts keys in any order and decodes each one with a per-type adapter held in a field. It then
 * copies only the keys that appeared onto a new PricingUnit, so absent keys keep the class
 * defaults. toJson writes all twelve keys in the same fixed order as options. Neither direction
 * calls formatPrices, so prices keep whatever scale the JSON carries.
 */
package ie.bravaza.dschapi.models.donedeal.bundles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import ie.bravaza.dschapi.models.vehicles.InstantOfferResponse

class PricingUnitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PricingUnit>() {
    /**
     * Each name's position is the branch number in fromJson's when, so reordering or inserting
     * names without renumbering the branches would send values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "days",
        "details",
        "display",
        "icon",
        "id",
        "instantOfferResponse",
        "isInstantOffer",
        "modal",
        "name",
        "price",
        "quantity",
        "sterlingPrice"
    )
    /**
     * This one Int adapter serves days, icon, id and quantity, even though it is requested under
     * the name days.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "days")
    /**
     * Shared by details, display and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "details")
    private val nullableInstantOfferResponseAdapter: JsonAdapter<InstantOfferResponse?> =
        moshi.adapter(
            InstantOfferResponse::class.java,
            emptySet(),
            "instantOfferResponse"
        )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isInstantOffer")
    private val nullablePricingUnitModalAdapter: JsonAdapter<PricingUnitModal?> =
        moshi.adapter(PricingUnitModal::class.java, emptySet(), "modal")
    /**
     * Shared by price and sterlingPrice.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "price")

    override fun toString(): String = "GeneratedJsonAdapter(PricingUnit)"

    override fun fromJson(reader: JsonReader): PricingUnit {
        var days: Int? = null
        var details: String? = null
        var display: String? = null
        var icon: Int? = null
        var id: Int? = null
        var instantOfferResponse: InstantOfferResponse? = null
        var isInstantOffer: Boolean? = null
        var modal: PricingUnitModal? = null
        var name: String? = null
        var price: Double? = null
        var quantity: Int? = null
        var sterlingPrice: Double? = null
        reader.beginObject()
        // These flags separate a key that was absent from one that held JSON null, which a null
        // local alone cannot do for nullable properties.
        var detailsSet: Boolean = false
        var displaySet: Boolean = false
        var instantOfferResponseSet: Boolean = false
        var modalSet: Boolean = false
        var nameSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are read and dropped as name and value, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    days = intAdapter.fromJson(reader)
                    // Primitive properties reject an explicit null: {"days": null} throws with the
                    // reader path, while a missing days key leaves the local null and the default
                    // of 0 applies.
                    if (days == null) {
                        throw JsonDataException("Non-null value 'days' was null at ${reader.path}")
                    }
                }
                1 -> {
                    details = nullableStringAdapter.fromJson(reader)
                    detailsSet = true
                }
                2 -> {
                    display = nullableStringAdapter.fromJson(reader)
                    displaySet = true
                }
                3 -> {
                    icon = intAdapter.fromJson(reader)
                    if (icon == null) {
                        throw JsonDataException("Non-null value 'icon' was null at ${reader.path}")
                    }
                }
                4 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                    }
                }
                5 -> {
                    instantOfferResponse = nullableInstantOfferResponseAdapter.fromJson(reader)
                    instantOfferResponseSet = true
                }
                6 -> {
                    isInstantOffer = booleanAdapter.fromJson(reader)
                    if (isInstantOffer == null) {
                        throw JsonDataException(
                            "Non-null value 'isInstantOffer' was null at ${reader.path}"
                        )
                    }
                }
                7 -> {
                    modal = nullablePricingUnitModalAdapter.fromJson(reader)
                    modalSet = true
                }
                8 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }
                9 -> {
                    price = doubleAdapter.fromJson(reader)
                    if (price == null) {
                        throw JsonDataException("Non-null value 'price' was null at ${reader.path}")
                    }
                }
                10 -> {
                    quantity = intAdapter.fromJson(reader)
                    if (quantity == null) {
                        throw JsonDataException(
                            "Non-null value 'quantity' was null at ${reader.path}"
                        )
                    }
                }
                11 -> {
                    sterlingPrice = doubleAdapter.fromJson(reader)
                    if (sterlingPrice == null) {
                        throw JsonDataException(
                            "Non-null value 'sterlingPrice' was null at ${reader.path}"
                        )
                    }
                }
            }
        }
        reader.endObject()
        // The result is built with the no-argument constructor and filled in afterwards, so every
        // default set in PricingUnit survives for keys that never appeared.
        val result = PricingUnit()
        result.days = days ?: result.days
        // For example, {"details": null} sets details to null, while a body with no details key
        // keeps result.details as constructed.
        result.details = if (detailsSet) details else result.details
        result.display = if (displaySet) display else result.display
        result.icon = icon ?: result.icon
        result.id = id ?: result.id
        // The same presence rule as details applies to instantOfferResponse, modal and name.
        result.instantOfferResponse = if (instantOfferResponseSet) instantOfferResponse else result.instantOfferResponse
        result.isInstantOffer = isInstantOffer ?: result.isInstantOffer
        result.modal = if (modalSet) modal else result.modal
        result.name = if (nameSet) name else result.name
        result.price = price ?: result.price
        result.quantity = quantity ?: result.quantity
        result.sterlingPrice = sterlingPrice ?: result.sterlingPrice
        return result
    }

    override fun toJson(writer: JsonWriter, value_: PricingUnit?) {
        // A null PricingUnit is refused here; writing a null needs the adapter wrapped with
        // nullSafe, as the message states.
        if (value_ == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every property is written whatever its value, so output always has the twelve keys in
        // options order.
        writer.beginObject()
        writer.name("days")
        intAdapter.toJson(writer, value_.days)
        writer.name("details")
        nullableStringAdapter.toJson(writer, value_.details)
        writer.name("display")
        nullableStringAdapter.toJson(writer, value_.display)
        writer.name("icon")
        intAdapter.toJson(writer, value_.icon)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("instantOfferResponse")
        nullableInstantOfferResponseAdapter.toJson(
            writer,
            value_.instantOfferResponse
        )
        writer.name("isInstantOffer")
        booleanAdapter.toJson(writer, value_.isInstantOffer)
        writer.name("modal")
        nullablePricingUnitModalAdapter.toJson(writer, value_.modal)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("price")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.name("sterlingPrice")
        doubleAdapter.toJson(writer, value_.sterlingPrice)
        writer.endObject()
    }
}
