/*
 * Converts between JSON objects and BaseAd, reading each field by its position in a fixed name
 * table and handing each value to a Moshi adapter that is fetched once when the adapter is built.
 * fromJson reads the object's keys in any order and fills local variables. It then requires id and
 * fills every absent field from a default-constructed BaseAd. toJson writes all nine names in a
 * fixed order. The options table and the when branches share index positions, so adding or
 * reordering a name means changing both together.
 */
package ie.bravaza.dschapi.models.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ie.bravaza.dschapi.network.deserializers.DateFromLong
import java.util.Date

class BaseAdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BaseAd>() {
    /**
     * The index in this list is what selectName returns, so each position must match the when
     * branch with the same number in fromJson; the key order of the incoming JSON does not matter.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "price",
            "abbreviatedPrice",
            "sections",
            "saleType",
            "featuredLevel",
            "label",
            "publishDate",
        )
    /**
     * Int::class.javaPrimitiveType asks Moshi for the primitive int adapter rather than the boxed
     * one; the trailing string only names the property in Moshi's error messages.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "id",
        )
    /**
     * The same non-null String adapter instance serves title, price, abbreviatedPrice,
     * featuredLevel and label, despite being labelled "title".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )
    /**
     * Used for both sections and saleType; the declared type is a nullable List<String>, so a JSON
     * null is stored as null rather than rejected.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "sections",
        )

    @field:DateFromLong
    private val nullableDateAtDateFromLongAdapter: JsonAdapter<Date?> =
        moshi.adapter(
            Date::class.java,
            Types.getFieldJsonQualifierAnnotations(javaClass, "nullableDateAtDateFromLongAdapter"),
            "publishDate",
        )

    override fun toString(): String = "GeneratedJsonAdapter(BaseAd)"

    override fun fromJson(reader: JsonReader): BaseAd {
        reader.beginObject()
        // Every local starts null, so after the loop null means the key never appeared or, for the
        // nullable fields, appeared with a JSON null.
        var id: Int? = null
        var title: String? = null
        var price: String? = null
        var abbreviatedPrice: String? = null
        var sections: List<String>? = null
        var saleType: List<String>? = null
        var featuredLevel: String? = null
        var label: String? = null
        var publishDate: Date? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so unrecognised
                    // fields from the server are ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // For non-null properties an explicit JSON null throws immediately, while a key
                // that is simply absent leaves the local null so it can fall back to the default
                // later.
                0 -> {
                    id =
                        intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                }

                1 -> {
                    title =
                        stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
                }

                2 -> {
                    price =
                        stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'price' was null at ${reader.path}")
                }

                3 -> {
                    abbreviatedPrice =
                        stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'abbreviatedPrice' was null at ${reader.path}")
                }

                // sections and saleType accept a JSON null, and a null here then falls through to
                // the BaseAd default after the loop.
                4 -> sections = nullableListOfStringAdapter.fromJson(reader)
                5 -> saleType = nullableListOfStringAdapter.fromJson(reader)
                6 ->
                    featuredLevel =
                        stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'featuredLevel' was null at ${reader.path}")

                7 ->
                    label =
                        stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'label' was null at ${reader.path}")

                8 -> publishDate = nullableDateAtDateFromLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // id has no fallback, so its absence fails here; for example {"title":"x"} reaches
        // endObject and then throws with the reader's path.
        if (id == null) {
            throw JsonDataException("Required property 'id' missing at ${reader.path}")
        }
        // Missing properties fall back to the defaults of BaseAd
        return BaseAd(
            id = id,
            sections = sections,
            saleType = saleType,
            publishDate = publishDate,
        ).let {
            // The first BaseAd supplies the defaults; each field here keeps the parsed value when
            // one was read and otherwise copies that default, so JSON without a price key yields
            // it.price.
            BaseAd(
                id = id,
                title = title ?: it.title,
                price = price ?: it.price,
                abbreviatedPrice = abbreviatedPrice ?: it.abbreviatedPrice,
                sections = sections ?: it.sections,
                saleType = saleType ?: it.saleType,
                featuredLevel = featuredLevel ?: it.featuredLevel,
                label = label ?: it.label,
                publishDate = publishDate ?: it.publishDate,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        ad: BaseAd?,
    ) {
        // A null BaseAd is refused rather than written as JSON null; callers that need null output
        // use the nullSafe wrapper named in the message.
        if (ad == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine names are written every time, in this order; for null-valued nullable fields,
        // whether the name appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, ad.id)
        writer.name("title")
        stringAdapter.toJson(writer, ad.title)
        writer.name("price")
        stringAdapter.toJson(writer, ad.price)
        writer.name("abbreviatedPrice")
        stringAdapter.toJson(writer, ad.abbreviatedPrice)
        writer.name("sections")
        nullableListOfStringAdapter.toJson(writer, ad.sections)
        writer.name("saleType")
        nullableListOfStringAdapter.toJson(writer, ad.saleType)
        writer.name("featuredLevel")
        stringAdapter.toJson(writer, ad.featuredLevel)
        writer.name("label")
        stringAdapter.toJson(writer, ad.label)
        writer.name("publishDate")
        nullableDateAtDateFromLongAdapter.toJson(writer, ad.publishDate)
        writer.endObject()
    }
}
