/*
 * Reads and writes ReportAdReasonDto JSON objects through Moshi's nullable Int and String
 * adapters. fromJson records each value and also whether its key appeared. That lets it tell an
 * explicit JSON null from a missing key, using the class defaults only for a missing key. toJson
 * always writes all three names in id, title, text order.
 */
package ie.bravaza.dschapi.models.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReportAdReasonDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReportAdReasonDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "text",
        )
    /**
     * javaObjectType selects the boxed Integer adapter, which accepts JSON null for id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "id",
        )
    /**
     * Shared by title and text; the name argument only labels errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ReportAdReasonDto)"

    override fun fromJson(reader: JsonReader): ReportAdReasonDto {
        reader.beginObject()
        var id: Int? = null
        var title: String? = null
        var text: String? = null
        // These flags separate a key present with null from a key that is absent; for example
        // {"id":null} yields id null, while {} yields the default id 0 from ReportAdReasonDto.
        var id_set = false
        var title_set = false
        var text_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    id_set = true
                }

                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    title_set = true
                }

                2 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    text_set = true
                }
            }
        }
        reader.endObject()
        // A default-constructed instance supplies the value for every key that never appeared.
        val dto = ReportAdReasonDto()
        return ReportAdReasonDto(
            id = if (id_set) id else dto.id,
            title = if (title_set) title else dto.title,
            text = if (text_set) text else dto.text,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        dto: ReportAdReasonDto?,
    ) {
        // A null input is refused here rather than written as JSON null.
        if (dto == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, dto.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, dto.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, dto.text)
        writer.endObject()
    }
}
