/*
 * Converts a seller between JSON and DoneDealSeller using Moshi. Unlike the dealer adapter,
 * fromJson first creates a seller with its no-argument constructor and then assigns each property.
 * For every key the JSON lacks, it keeps the value the constructor set. toJson writes all eleven
 * properties under the keys listed in options, so its output can be read back by fromJson.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

import ie.bravaza.dschapi.models.auth.donedeal.Verification

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter

class DoneDealSellerJsonAdapter(moshi: Moshi) : JsonAdapter<DoneDealSeller>() {
    /**
     * A name's position is its branch number in fromJson: "adCount" is 0, "id" is 5 and
     * "verification" is 10. Adding, removing or reordering names without renumbering those
     * branches sends values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adCount", "adCountStats", "avgResponseRate", "county", "countyTown", "id", "name", "otherAds", "registrationDate", "type", "verification")
    /**
     * Shared by adCount and id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "adCount")
    private val nullableAdCountStatsAdapter: JsonAdapter<AdCountStats?> = moshi.adapter(AdCountStats::class.java, emptySet(), "adCountStats")
    /**
     * Serves the six String properties: avgResponseRate, county, countyTown, name,
     * registrationDate and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "avgResponseRate")
    /**
     * Used only for otherAds.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "otherAds")
    private val nullableVerificationAdapter: JsonAdapter<Verification?> = moshi.adapter(Verification::class.java, emptySet(), "verification")

    override fun toString(): String = "GeneratedJsonAdapter(DoneDealSeller)"

    /**
     * Reads exactly one JSON object and returns a new seller each call. If a key is repeated, its
     * last value is kept.
     */
    override fun fromJson(reader: JsonReader): DoneDealSeller {
        reader.beginObject()

        var intermediateResult: DoneDealSeller
        // These locals hold parsed values. For _adCount, _id and _otherAds, null can only mean the
        // key was absent, because an explicit JSON null for them throws.
        var _adCount: Int? = null
        var _adCountStats: AdCountStats? = null
        var _avgResponseRate: String? = null
        var _county: String? = null
        var _countyTown: String? = null
        var _id: Int? = null
        var _name: String? = null
        var _otherAds: Boolean? = null
        var _registrationDate: String? = null
        var _type: String? = null
        var _verification: Verification? = null

        // Each flag is set once its nullable key is present, even as JSON null. So {"county":
        // null} clears county, while a missing "county" keeps the constructor's value.
        var adCountStatsSet = 0
        var avgResponseRateSet = 0
        var countySet = 0
        var countyTownSet = 0
        var nameSet = 0
        var registrationDateSet = 0
        var typeSet = 0
        var verificationSet = 0

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws JsonDataException with the reader's path. The "id" and
                    // "otherAds" branches work the same way.
                    _adCount = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'adCount' was null at ${reader.path}")
                }
                1 -> {
                    _adCountStats = this.nullableAdCountStatsAdapter.fromJson(reader)
                    adCountStatsSet = 1
                }
                2 -> {
                    _avgResponseRate = this.nullableStringAdapter.fromJson(reader)
                    avgResponseRateSet = 1
                }
                3 -> {
                    _county = this.nullableStringAdapter.fromJson(reader)
                    countySet = 1
                }
                4 -> {
                    _countyTown = this.nullableStringAdapter.fromJson(reader)
                    countyTownSet = 1
                }
                5 -> {
                    _id = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                }
                6 -> {
                    _name = this.nullableStringAdapter.fromJson(reader)
                    nameSet = 1
                }
                7 -> {
                    _otherAds = this.booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'otherAds' was null at ${reader.path}")
                }
                8 -> {
                    _registrationDate = this.nullableStringAdapter.fromJson(reader)
                    registrationDateSet = 1
                }
                9 -> {
                    _type = this.nullableStringAdapter.fromJson(reader)
                    typeSet = 1
                }
                10 -> {
                    _verification = this.nullableVerificationAdapter.fromJson(reader)
                    verificationSet = 1
                }
            }
        }
        // Consumes the closing brace so the caller's reader continues after this seller.
        reader.endObject()

        // Every property is reassigned. For an absent key, the fresh seller's own value is
        // assigned back to it. For example, JSON with no "adCount" leaves adCount = 0 and with no
        // "otherAds" leaves otherAds = false.
        intermediateResult = DoneDealSeller()
        intermediateResult.adCount = _adCount ?: intermediateResult.adCount
        intermediateResult.adCountStats = if (adCountStatsSet != 0) _adCountStats else intermediateResult.adCountStats
        intermediateResult.avgResponseRate = if (avgResponseRateSet != 0) _avgResponseRate else intermediateResult.avgResponseRate
        intermediateResult.county = if (countySet != 0) _county else intermediateResult.county
        intermediateResult.countyTown = if (countyTownSet != 0) _countyTown else intermediateResult.countyTown
        intermediateResult.id = _id ?: intermediateResult.id
        intermediateResult.name = if (nameSet != 0) _name else intermediateResult.name
        intermediateResult.otherAds = _otherAds ?: intermediateResult.otherAds
        intermediateResult.registrationDate = if (registrationDateSet != 0) _registrationDate else intermediateResult.registrationDate
        intermediateResult.type = if (typeSet != 0) _type else intermediateResult.type
        intermediateResult.verification = if (verificationSet != 0) _verification else intermediateResult.verification
        return intermediateResult

    }

    /**
     * Writes all eleven keys in options order. A null nullable property is either written as JSON
     * null or dropped with its name, depending on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DoneDealSeller?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("adCount")
        this.intAdapter.toJson(writer, value_.adCount)
        writer.name("adCountStats")
        this.nullableAdCountStatsAdapter.toJson(writer, value_.adCountStats)
        writer.name("avgResponseRate")
        this.nullableStringAdapter.toJson(writer, value_.avgResponseRate)
        writer.name("county")
        this.nullableStringAdapter.toJson(writer, value_.county)
        writer.name("countyTown")
        this.nullableStringAdapter.toJson(writer, value_.countyTown)
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("otherAds")
        this.booleanAdapter.toJson(writer, value_.otherAds)
        writer.name("registrationDate")
        this.nullableStringAdapter.toJson(writer, value_.registrationDate)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.name("verification")
        this.nullableVerificationAdapter.toJson(writer, value_.verification)
        writer.endObject()

    }
}
