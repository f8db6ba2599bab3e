/*
 * Converts ValueOption to and from JSON with Moshi, and nested popular and all lists go back
 * through Moshi's ValueOption adapter, so options can nest to any depth. fromJson gathers each key
 * into a nullable local and uses a bit mask to track whether the defaulted value field appeared.
 * When it did, the primary constructor is called directly. Otherwise a reflected constructor
 * receives the mask and lets Kotlin fill in the default. toJson writes all six keys and emits JSON
 * null for absent nullable fields.
 */
package com.tornemex.ie.network.models.search.filters.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValueOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValueOption>() {
    private val options: JsonReader.Options = JsonReader.Options.of("displayName", "value",
        "valueType", "type", "popular", "all")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "displayName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "value")

    private val nullableListOfValueOptionAdapter: JsonAdapter<List<ValueOption>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ValueOption::class.java),
            emptySet(), "popular")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ValueOption").append(')') }

    override fun fromJson(reader: JsonReader): ValueOption {
        var displayName: String? = null
        var value: String? = null
        var valueType: String? = null
        var type: String? = null
        var popular: List<ValueOption>? = null
        var all: List<ValueOption>? = null
        // Starts with every bit set. Bit 1 (value 2) stands for the value parameter and is cleared
        // once value is read, so -1 becomes 0xfffffffd.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit JSON null for value throws instead of falling back to the
                    // empty-string default, which applies only when the key is absent.
                    value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    valueType = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    popular = nullableListOfValueOptionAdapter.fromJson(reader)
                }
                5 -> {
                    all = nullableListOfValueOptionAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"value":"x"} leaves mask at 0xfffffffd and takes this branch, while
        // {"displayName":"A"} leaves mask at -1 and goes to the reflective branch.
        return if (mask == 0xfffffffd.toInt()) {
            // The only parameter with a default value was present
            @Suppress("UNCHECKED_CAST")
            ValueOption(
                displayName = displayName,
                value = value as String,
                valueType = valueType,
                type = type,
                popular = popular,
                all = all
            )
        } else {
            // The synthetic constructor takes the six fields, the mask and a marker. With bit 1
            // still set, it ignores the null value passed and uses the empty-string default.
            val localConstructor: Constructor<ValueOption> = this.constructorRef ?:
            ValueOption::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The constructor is cached after the first lookup. Two threads racing here only
                // repeat the same lookup, and Volatile makes the stored reference visible to other
                // threads.
                this.constructorRef = it
            }
            localConstructor.newInstance(
                displayName,
                value,
                valueType,
                type,
                popular,
                all,
                mask,
                null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<ValueOption>? = null

    override fun toJson(writer: JsonWriter, value_: ValueOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("valueType")
        nullableStringAdapter.toJson(writer, value_.valueType)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("popular")
        nullableListOfValueOptionAdapter.toJson(writer, value_.popular)
        writer.name("all")
        nullableListOfValueOptionAdapter.toJson(writer, value_.all)
        writer.endObject()
    }
}
