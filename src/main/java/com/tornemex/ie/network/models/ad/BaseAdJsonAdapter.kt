/*
 * Reads and writes BaseAd objects as JSON through Moshi, handing each value to an adapter chosen
 * by its type and, for publishDate, by the DateFromLong qualifier. fromJson walks the object once,
 * matches each name against the options table, keeps each value in a local and clears a bit in
 * mask0 for each tracked parameter it reads. Once the object ends, the mask decides between the
 * plain constructor and the Kotlin defaults constructor, which is looked up by reflection and
 * cached in constructorRef. toJson writes all nine names in a fixed order.
 */
package com.tornemex.ie.network.models.ad

import com.tornemex.ie.network.network.deserializers.DateFromLong
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class BaseAdJsonAdapter(moshi: Moshi) : JsonAdapter<BaseAd>() {
    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * depend on this order, and inserting a name shifts every later case.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "title", "price", "abbreviatedPrice", "sections", "saleType", "featuredLevel",
            "label", "publishDate"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * One adapter serves both sections and saleType.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "sections"
    )

    /**
     * The DateFromLong qualifier makes Moshi look up a Date adapter registered under that
     * annotation instead of the plain Date one.
     */
    private val nullableDateAtDateFromLongAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        setOf(DateFromLong()), "publishDate"
    )

    @Volatile
    private var constructorRef: Constructor<BaseAd>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BaseAd)"


    override fun fromJson(reader: JsonReader): BaseAd {
        var id: Int? = null
        var title: String? = null
        var price: String? = null
        var abbreviatedPrice: String? = null
        var sections: List<String>? = null
        var saleType: List<String>? = null
        var featuredLevel: String? = null
        var label: String? = null
        var publishDate: Date? = null
        // Starts with every bit set. Reading title clears 2, price clears 4, abbreviatedPrice
        // clears 8, featuredLevel clears 0x40 and label clears 0x80. A bit still set tells the
        // defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // id has no mask bit: a JSON null throws here, and a missing id throws after
                    // the loop.
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    price = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    abbreviatedPrice = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "abbreviatedPrice",
                            "abbreviatedPrice", reader
                        )
                    mask0 = mask0 and 8.inv()
                }
                // sections, saleType and publishDate accept JSON null and clear no bit.
                4 -> sections = nullableListOfStringAdapter.fromJson(reader)
                5 -> saleType = nullableListOfStringAdapter.fromJson(reader)
                6 -> {
                    featuredLevel = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "featuredLevel",
                            "featuredLevel", reader
                        )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    label = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("label", "label", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> publishDate = nullableDateAtDateFromLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xffffff31 is -1 with exactly the five tracked bits cleared, so this branch runs only
        // when all five were present. For example, if title and label are missing, mask0 ends as
        // 0xffffffb3. Bits 2 and 0x80 stay set, and the else branch fills in their defaults.
        if (mask0 == 0xffffff31.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return BaseAd(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title as String,
                price = price as String,
                abbreviatedPrice = abbreviatedPrice as String,
                sections = sections,
                saleType = saleType,
                featuredLevel = featuredLevel as String,
                label = label as String,
                publishDate = publishDate
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BaseAd> = this.constructorRef ?:
            BaseAd::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java,
                List::class.java,
                List::class.java, String::class.java, String::class.java, Date::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The trailing mask and null fill the two extra parameters of the defaults
            // constructor. title and the other tracked locals may still be null here when their
            // bits are set.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title,
                price,
                abbreviatedPrice,
                sections,
                saleType,
                featuredLevel,
                label,
                publishDate,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BaseAd?) {
        if (value == null) {
            // The adapter is not null-safe, so a null value throws instead of writing JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("abbreviatedPrice")
        stringAdapter.toJson(writer, value.abbreviatedPrice)
        writer.name("sections")
        nullableListOfStringAdapter.toJson(writer, value.sections)
        writer.name("saleType")
        nullableListOfStringAdapter.toJson(writer, value.saleType)
        writer.name("featuredLevel")
        stringAdapter.toJson(writer, value.featuredLevel)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("publishDate")
        nullableDateAtDateFromLongAdapter.toJson(writer, value.publishDate)
        writer.endObject()
    }
}
