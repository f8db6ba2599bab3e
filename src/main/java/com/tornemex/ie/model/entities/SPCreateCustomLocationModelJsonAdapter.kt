/*
 * Reads and writes SPCreateCustomLocationModel as a JSON object with Moshi, passing each value to
 * a per-type adapter obtained once from the Moshi instance. fromJson collects fields by name into
 * locals and tracks in a bitmask which optional fields appeared. It then builds the model through
 * its normal constructor, or, when any optional field was absent, through a constructor found by
 * reflection and cached in constructorRef. toJson writes all nine fields in a fixed order.
 */
package com.tornemex.ie.model.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Constructor

class SPCreateCustomLocationModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SPCreateCustomLocationModel>() {

    /**
     * The indexes returned by selectName follow this order, so the when branches in fromJson must
     * be kept in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "streetName", "latitude", "longitude",
        "county", "city", "area", "postcode"
    )
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "streetName")
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "latitude")

    /**
     * Caches the default-arguments constructor; concurrent first calls may each look it up, and
     * the last write is the one kept.
     */
    @Volatile private var constructorRef: Constructor<SPCreateCustomLocationModel>? = null

    override fun fromJson(reader: JsonReader): SPCreateCustomLocationModel {
        var id: Long? = null
        var name: String? = null
        var streetName: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var county: String? = null
        var city: String? = null
        var area: String? = null
        var postcode: String? = null
        // All bits start set, and reading each optional field clears its own bit (streetName 4 up
        // to postcode 256); the bits for id and name are never cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and unknown keys map to -1 and are
            // skipped.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here, whereas a missing key
                    // fails later with missingProperty.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    streetName = nullableStringAdapter.fromJson(reader)
                    // A present key clears the bit even when its value is null, so an explicit
                    // null is passed through instead of the default.
                    mask = mask and 4.inv()
                }
                3 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    county = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    area = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    postcode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Clearing the seven optional bits from -1 removes 4+8+16+32+64+128+256 = 508, giving
        // -509, so this branch runs only when every optional key was present.
        if (mask == -509) {
            return SPCreateCustomLocationModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                streetName = streetName,
                latitude = latitude,
                longitude = longitude,
                county = county,
                city = city,
                area = area,
                postcode = postcode
            )
        }

        // In other cases, for example JSON with only id, name and latitude leaves mask at -9. This
        // constructor takes the mask plus a marker, and Kotlin fills in defaults for parameters
        // whose bit is still set.
        val ctor = constructorRef ?: SPCreateCustomLocationModel::class.java.getDeclaredConstructor(
            Long::class.java, String::class.java, String::class.java,
            Double::class.javaObjectType, Double::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        constructorRef = ctor
        return ctor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            streetName, latitude, longitude,
            county, city, area, postcode,
            mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SPCreateCustomLocationModel?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); longAdapter.toJson(writer, value_.id)
        writer.name("name"); stringAdapter.toJson(writer, value_.name)
        writer.name("streetName"); nullableStringAdapter.toJson(writer, value_.streetName)
        writer.name("latitude"); nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude"); nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("county"); nullableStringAdapter.toJson(writer, value_.county)
        writer.name("city"); nullableStringAdapter.toJson(writer, value_.city)
        writer.name("area"); nullableStringAdapter.toJson(writer, value_.area)
        writer.name("postcode"); nullableStringAdapter.toJson(writer, value_.postcode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SPCreateCustomLocationModel)"
}
