/*
 * Converts PropertyDetailsResponse to and from JSON with Moshi, delegating each field to an
 * adapter looked up once when the adapter is built. Reading walks the object key by key and
 * matches each name to an index in the options table. It skips unknown keys and holds each value
 * in a local. After the object closes, a missing required field raises a missing-property error,
 * while the budget status may stay null. Writing emits all six keys in a fixed order from a
 * non-null value.
 */
package com.tornemex.ie.network.models.ad.daft

import com.tornemex.ie.network.models.ad.BuyingBudgetCalculatorStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PropertyDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PropertyDetailsResponse>() {
    /**
     * The indices in this table are the cases in fromJson's when, with listing at 0 and
     * buyingBudgetDetail at 5. Reordering or inserting a name here shifts every case, so the when
     * must be changed to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("listing",
        "dfpTargetingValues",
        "listingViews",
        "canonicalUrl",
        "savedAd",
        "buyingBudgetDetail")
    
    private val daftAdAdapter: JsonAdapter<DaftAd> = moshi.adapter(DaftAd::class.java,
    emptySet(),
    "listing")
    
    /**
     * Values in the targeting map are typed Any, so nested numbers, strings, lists and objects
     * come back as whatever Moshi's built-in Object adapter produces.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "dfpTargetingValues")
    
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "listingViews")
    
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "canonicalUrl")
    
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "savedAd")
    
    /**
     * This adapter is looked up under the Kotlin property name, while reading and writing use the
     * JSON key buyingBudgetDetail.
     */
    private val nullableBuyingBudgetCalculatorStatusAdapter: JsonAdapter<BuyingBudgetCalculatorStatus?> =
        moshi.adapter<BuyingBudgetCalculatorStatus?>(BuyingBudgetCalculatorStatus::class.java, emptySet(), "buyingBudgetCalculatorStatus")
    
    /**
     * The capacity is exact: 21 characters of prefix, 23 of class name and 1 closing parenthesis
     * make 45.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PropertyDetailsResponse").append(')')
    }
    
    /**
     * A JSON null for a required field fails at once with unexpectedNull. An absent field fails
     * only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): PropertyDetailsResponse {
        var listing: DaftAd?
        var dfpTargetingValues: Map<String, Any>?
        var listingViews: Int?
        var canonicalUrl: String?
        var savedAd: Boolean?
        var buyingBudgetCalculatorStatus: BuyingBudgetCalculatorStatus?
        reader.beginObject()
        // Every local starts as null, which is how the checks after the loop tell an absent key
        // from one that was read.
        listing = null
        dfpTargetingValues = null
        listingViews = null
        canonicalUrl = null
        savedAd = null
        buyingBudgetCalculatorStatus = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, because each
            // case simply reassigns its local.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both calls are needed: skipName consumes the unmatched key and skipValue
                    // discards its value, including any nested object or array. This keeps the
                    // reader aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                
                0 -> {
                    listing = this.daftAdAdapter.fromJson(reader)
                    if (listing == null)
                        throw Util.unexpectedNull("listing", "listing", reader)
                }
                
                1 -> {
                    dfpTargetingValues = this.mapOfStringAnyAdapter.fromJson(reader)
                    if (dfpTargetingValues == null)
                        throw Util.unexpectedNull("dfpTargetingValues",
                            "dfpTargetingValues",
                            reader)
                }
                
                2 -> {
                    listingViews = this.intAdapter.fromJson(reader)
                    if (listingViews == null)
                        throw Util.unexpectedNull("listingViews", "listingViews", reader)
                }
                
                3 -> {
                    canonicalUrl = this.stringAdapter.fromJson(reader)
                    if (canonicalUrl == null)
                        throw Util.unexpectedNull("canonicalUrl", "canonicalUrl", reader)
                }
                
                4 -> {
                    savedAd = this.booleanAdapter.fromJson(reader)
                    if (savedAd == null) throw Util.unexpectedNull("savedAd", "savedAd", reader)
                }
                
                // This is the only optional field: a JSON null and a missing key both leave it
                // null without an exception.
                5 -> buyingBudgetCalculatorStatus = this.nullableBuyingBudgetCalculatorStatusAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        
        // If not all required properties were found, throw an exception
        if (listing == null) throw Util.missingProperty("listing", "listing", reader)
        if (dfpTargetingValues == null) throw Util.missingProperty("dfpTargetingValues", "dfpTargetingValues", reader)
        if (listingViews == null) throw Util.missingProperty("listingViews", "listingViews", reader)
        if (canonicalUrl == null) throw Util.missingProperty("canonicalUrl", "canonicalUrl", reader)
        if (savedAd == null) throw Util.missingProperty("savedAd", "savedAd", reader)
        
        // Unbox Boolean? to Boolean and Int? to Int when constructing the object
        return PropertyDetailsResponse(
            listing,
            dfpTargetingValues,
            listingViews,
            canonicalUrl,
            savedAd,
            buyingBudgetCalculatorStatus
        )
    }
    
    /**
     * Keys are written in the same order as the options table, so output from this method reads
     * back through fromJson field for field.
     */
    override fun toJson(writer: JsonWriter, value_: PropertyDetailsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("listing")
        this.daftAdAdapter.toJson(writer, value_.listing)
        writer.name("dfpTargetingValues")
        this.mapOfStringAnyAdapter.toJson(writer, value_.dfpTargetingValues)
        writer.name("listingViews")
        this.intAdapter.toJson(writer, value_.listingViews)
        writer.name("canonicalUrl")
        this.stringAdapter.toJson(writer, value_.canonicalUrl)
        writer.name("savedAd")
        this.booleanAdapter.toJson(writer, value_.savedAd)
        writer.name("buyingBudgetDetail")
        this.nullableBuyingBudgetCalculatorStatusAdapter.toJson(writer, value_.buyingBudgetCalculatorStatus)
        writer.endObject()
    }
}
