/*
 * Converts SubUnit to and from JSON for Moshi, handing each field's value to an adapter obtained
 * from the Moshi instance at construction. fromJson walks the object once, matches keys against
 * options by index, and stores each value in a local. For fields that have a default, it also
 * clears that field's bit in mask. After the object closes, mask decides whether the primary
 * constructor is called directly or Kotlin's synthetic defaults constructor is called through
 * reflection; that constructor is looked up once and cached in constructorRef. toJson writes all
 * twelve keys in the same order as options.
 */
package com.tornemex.ie.network.models.ad.daft

import com.tornemex.ie.network.models.ad.media.Media
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SubUnitJsonAdapter(moshi: Moshi) : JsonAdapter<SubUnit>() {
    /**
     * Key order here fixes the index selectName returns in fromJson, so reordering or inserting a
     * key means renumbering every branch there and the mask bit that goes with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "daftShortcode",
        "price",
        "numBedrooms",
        "numBathrooms",
        "bathroomType",
        "propertyType",
        "category",
        "seoFriendlyPath",
        "id",
        "media",
        "ber",
        "openViewings",
    )

    /**
     * One instance serves all six nullable String fields: daftShortcode, numBedrooms,
     * numBathrooms, bathroomType, category and seoFriendlyPath.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "daftShortcode",
    )

    /**
     * Serves both price and propertyType; fromJson turns a JSON null from it into an
     * unexpectedNull error, so neither field accepts null even though price has a default.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "price",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id",
    )

    private val nullableMediaAdapter: JsonAdapter<Media?> = moshi.adapter(
        Media::class.java,
        emptySet(),
        "media",
    )

    private val nullableBerAdapter: JsonAdapter<Ber?> = moshi.adapter(
        Ber::class.java,
        emptySet(),
        "ber",
    )

    private val nullableOpenViewingsOverviewAdapter: JsonAdapter<OpenViewingsOverview?> =
        moshi.adapter(
            OpenViewingsOverview::class.java,
            emptySet(),
            "openViewings",
        )

    @Volatile
    private var constructorRef: Constructor<SubUnit>? = null

    /**
     * Capacity 29 is the exact length of the built text, GeneratedJsonAdapter(SubUnit).
     */
    override fun toString(): String =
        buildString(29) { append("GeneratedJsonAdapter(").append("SubUnit").append(')') }

    override fun fromJson(reader: JsonReader): SubUnit {
        var daftShortcode: String? = null
        var price: String? = null
        var numBedrooms: String? = null
        var numBathrooms: String? = null
        var bathroomType: String? = null
        var propertyType: String? = null
        var category: String? = null
        var seoFriendlyPath: String? = null
        var id: Int? = null
        var media: Media? = null
        var ber: Ber? = null
        var openViewings: OpenViewingsOverview? = null
        // Bit i stands for the property at options index i, and a set bit tells the defaults
        // constructor to use the declared default. Starting from -1 sets every bit, and each
        // branch for a defaulted property clears its bit once the key is read. Bits 5
        // (propertyType) and 8 (id) are never cleared because those properties have no defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in options are dropped together with their values rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value; its bit is already cleared, so
                    // mask does not change.
                    daftShortcode = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }

                1 -> {
                    // A JSON null for price fails here instead of falling back to the empty-string
                    // default.
                    price = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price",
                        "price",
                        reader,
                    )
                    mask = mask and 0x02.inv()
                }

                2 -> {
                    numBedrooms = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }

                3 -> {
                    numBathrooms = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }

                4 -> {
                    bathroomType = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    // No mask bit for propertyType: it has no default, so if the key is absent,
                    // missingProperty is thrown after the loop.
                    propertyType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "propertyType",
                        "propertyType",
                        reader,
                    )
                }

                6 -> {
                    category = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    seoFriendlyPath = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                }

                9 -> {
                    media = this.nullableMediaAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    ber = this.nullableBerAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    openViewings = this.nullableOpenViewingsOverviewAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the primary constructor can be used
        if (mask == -3808) {
            // -3808 is -1 with bits 0x01, 0x02, 0x04, 0x08, 0x10, 0x40, 0x80, 0x200, 0x400 and
            // 0x800 cleared (-1 minus 3807). Price's bit is cleared only after a non-null read, so
            // the price as String cast cannot fail on this path.
            return SubUnit(
                daftShortcode = daftShortcode,
                price = price as String,
                numBedrooms = numBedrooms,
                numBathrooms = numBathrooms,
                bathroomType = bathroomType,
                propertyType = propertyType ?: throw Util.missingProperty(
                    "propertyType",
                    "propertyType",
                    reader,
                ),
                category = category,
                seoFriendlyPath = seoFriendlyPath,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                media = media,
                ber = ber,
                openViewings = openViewings,
            )
        }
        // Reached when at least one defaulted key was absent; for example, JSON holding only
        // propertyType and id leaves mask at -1, so every optional field takes its declared
        // default. The parameter types mirror the synthetic constructor: the twelve properties,
        // then an int mask, then the DefaultConstructorMarker.
        val localConstructor: Constructor<SubUnit> = this.constructorRef
            ?: SubUnit::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Media::class.java,
                Ber::class.java,
                OpenViewingsOverview::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                this.constructorRef = it
            }
        // For each bit still set in mask, the constructor ignores the passed local and uses the
        // default; the trailing null fills the marker slot. Absent required fields still throw
        // missingProperty before the call.
        return localConstructor.newInstance(
            daftShortcode,
            price,
            numBedrooms,
            numBathrooms,
            bathroomType,
            propertyType ?: throw Util.missingProperty("propertyType", "propertyType", reader),
            category,
            seoFriendlyPath,
            id ?: throw Util.missingProperty("id", "id", reader),
            media,
            ber,
            openViewings,
            mask,
            null,
        )
    }

    /**
     * Writes each key even when its value is null, leaving it to the nullable adapters and the
     * writer how a null comes out.
     */
    override fun toJson(writer: JsonWriter, value_: SubUnit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("daftShortcode")
        this.nullableStringAdapter.toJson(writer, value_.daftShortcode)
        writer.name("price")
        this.stringAdapter.toJson(writer, value_.price)
        writer.name("numBedrooms")
        this.nullableStringAdapter.toJson(writer, value_.numBedrooms)
        writer.name("numBathrooms")
        this.nullableStringAdapter.toJson(writer, value_.numBathrooms)
        writer.name("bathroomType")
        this.nullableStringAdapter.toJson(writer, value_.bathroomType)
        writer.name("propertyType")
        this.stringAdapter.toJson(writer, value_.propertyType)
        writer.name("category")
        this.nullableStringAdapter.toJson(writer, value_.category)
        writer.name("seoFriendlyPath")
        this.nullableStringAdapter.toJson(writer, value_.seoFriendlyPath)
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("media")
        this.nullableMediaAdapter.toJson(writer, value_.media)
        writer.name("ber")
        this.nullableBerAdapter.toJson(writer, value_.ber)
        writer.name("openViewings")
        this.nullableOpenViewingsOverviewAdapter.toJson(writer, value_.openViewings)
        writer.endObject()
    }
}
