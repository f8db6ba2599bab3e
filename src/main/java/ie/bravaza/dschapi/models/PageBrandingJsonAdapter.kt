/*
 * Converts PageBranding to and from a JSON object whose three keys all hold optional strings. A
 * single nullable string adapter, fetched from Moshi at construction, serves every field. Reading
 * collects matched keys into locals and passes them by position to the constructor. Writing always
 * names all three keys in the same order as the option list.
 */
package ie.bravaza.dschapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageBrandingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageBranding>() {
    
    /**
     * Positions 0 to 2 map to standardLogo, squareLogo and backgroundColour in fromJson, so
     * reordering this list without the when branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "standardLogo",
        "squareLogo",
        "backgroundColour"
    )
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "standardLogo")
    
    override fun fromJson(reader: JsonReader): PageBranding {
        var standardLogo: String? = null
        var squareLogo: String? = null
        var backgroundColour: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Values are stored with no null check, so a JSON null and an absent key both
                // leave the field null and cannot be told apart after reading.
                0 -> standardLogo = nullableStringAdapter.fromJson(reader)
                1 -> squareLogo = nullableStringAdapter.fromJson(reader)
                2 -> backgroundColour = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must match the constructor's parameter
        // order.
        return PageBranding(
            standardLogo,
            squareLogo,
            backgroundColour
        )
    }
    
    override fun toJson(writer: JsonWriter, value: PageBranding?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("standardLogo")
        // A null field goes through the nullable adapter instead of being skipped, so whether the
        // key appears depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.standardLogo)
        writer.name("squareLogo")
        nullableStringAdapter.toJson(writer, value.squareLogo)
        writer.name("backgroundColour")
        nullableStringAdapter.toJson(writer, value.backgroundColour)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PageBranding").append(')')
    }
}
