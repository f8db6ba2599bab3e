/*
 * Reads and writes NearestTown JSON with Moshi, mapping the key id to id and countyTown to town.
 * fromJson walks the object once, keeps the last value seen for each known key and skips the
 * others, then copies what it found onto a new instance. toJson always emits both keys.
 */
package ie.bravaza.dschapi.models.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NearestTownJsonAdapter(moshi: Moshi) : JsonAdapter<NearestTown>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is id and 1 is countyTown.
     */
    private val options = JsonReader.Options.of("id", "countyTown")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "town")

    override fun toString(): String {
        return "GeneratedJsonAdapter(NearestTown)"
    }

    override fun fromJson(reader: JsonReader): NearestTown {
        var id: Int? = null
        var town: String? = null
        // Records whether countyTown appeared at all, so an explicit null still overwrites the
        // value and an absent key keeps the default.
        var town_set = 0

        reader.beginObject()
        while (true){
            if (!reader.hasNext()){
                break
            }
            when (reader.selectName(this.options)){
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.intAdapter.fromJson(reader)
                    // A JSON null for id is rejected. A missing id key is allowed and leaves the
                    // default of 0.
                    if (id == null) {
                        throw JsonDataException("Non-null value 'id' was null at " + reader.path)
                    }
                }
                1 -> {
                    town = this.nullableStringAdapter.fromJson(reader)
                    town_set = 1
                }
            }
        }
        reader.endObject()
        val nearestTown = NearestTown()
        nearestTown.id = id ?: nearestTown.id
        nearestTown.town = if (town_set == 0) nearestTown.town else town
        return nearestTown
    }

    override fun toJson(writer: JsonWriter, value_: NearestTown?) {
        // Null is refused here. Callers that need to write null must use the nullSafe wrapper
        // named in the message.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("countyTown")
        this.nullableStringAdapter.toJson(writer, value_.town)
        writer.endObject()
    }
}
