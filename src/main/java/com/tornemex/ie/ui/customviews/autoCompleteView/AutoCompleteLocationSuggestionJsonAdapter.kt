/*
 * Reads and writes AutoCompleteLocationSuggestion as a JSON object with four named fields.
 * fromJson matches each name to an index through options and records in a bit mask which fields
 * appeared. It then builds the object with the plain constructor when all four were present.
 * Otherwise it uses the Kotlin defaults constructor, so absent fields take their declared
 * defaults. toJson writes all four names every time, passing position and location to their
 * adapters even when they are null.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView

import com.tornemex.ie.network.models.search.Area
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AutoCompleteLocationSuggestionJsonAdapter(moshi: Moshi) :
    JsonAdapter<AutoCompleteLocationSuggestion>() {

    /**
     * The order here fixes the indices that selectName returns: 0 for parentLocationId through 3
     * for locationName, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parentLocationId", "position",
        "location", "locationName")
    private val parentLocationIdAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "parentLocationId")
    private val positionAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "position")
    private val locationAdapter: JsonAdapter<Area> =
        moshi.adapter<Area>(Area::class.java, emptySet(), "location")
    private val locationNameAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "locationName")

    /**
     * Caches the defaults-constructor lookup. Volatile makes a value cached on one thread visible
     * to the others, and a race only repeats the lookup.
     */
    @Volatile private var constructorRef: Constructor<AutoCompleteLocationSuggestion>? = null

    override fun fromJson(reader: JsonReader): AutoCompleteLocationSuggestion {
        // These starting values are placeholders. When a field is absent, its mask bit stays set
        // and the constructor substitutes the declared default instead.
        var parentLocationIdProperty: Int? = 0
        var positionProperty: Int? = null
        var locationProperty: Area? = null
        var locationNameProperty: String? = null
        var deserializedValue: AutoCompleteLocationSuggestion
        reader.beginObject()
        // Each field that is present clears its own bit: bit 0 for parentLocationId, bit 1 for
        // position, bit 2 for location, bit 3 for locationName.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for parentLocationId or locationName throws, since
                    // those properties are non-null. position and location accept null.
                    parentLocationIdProperty = parentLocationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "parentLocationId", "parentLocationId", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    positionProperty = positionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    locationProperty = locationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    locationNameProperty = locationNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "locationName", "locationName", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()  // Unknown name, skip.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing all four low bits while the upper bits stay set gives 0xfffffff0. JSON that
        // lacks only location leaves the mask at 0xfffffff4 and takes the reflective path.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            deserializedValue = AutoCompleteLocationSuggestion(
                parentLocationIdProperty!!,
                positionProperty,
                locationProperty,
                locationNameProperty!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily looked up)
            val localConstructor = this.constructorRef ?:
            AutoCompleteLocationSuggestion::class.java.getDeclaredConstructor(Int::class.java,
                Int::class.javaObjectType, Area::class.java, String::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                this@AutoCompleteLocationSuggestionJsonAdapter.constructorRef = this
            }
            // The trailing mask tells the synthetic constructor which arguments to replace with
            // defaults, and null fills its marker parameter.
            deserializedValue = localConstructor.newInstance(
                parentLocationIdProperty,
                positionProperty,
                locationProperty,
                locationNameProperty,
                mask0,
                null)
        }
        return deserializedValue
    }

    override fun toJson(writer: JsonWriter, value_: AutoCompleteLocationSuggestion?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parentLocationId")
        parentLocationIdAdapter.toJson(writer, value_.parentLocationId)
        writer.name("position")
        positionAdapter.toJson(writer, value_.position)
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.name("locationName")
        locationNameAdapter.toJson(writer, value_.locationName)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("AutoCompleteLocationSuggestion").append(')')
        }
    }
}
