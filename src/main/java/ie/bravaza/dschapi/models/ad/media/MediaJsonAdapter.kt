/*
 * Reads and writes Media as a JSON object with four list properties and four nullable scalars.
 * fromJson collects each recognised key into a local. A list whose key is absent becomes an empty
 * list, while an explicit JSON null for a list is rejected with JsonDataException. The scalars
 * accept absence and null alike. toJson always writes all eight keys, delegating each to the
 * adapter built for its type.
 */
package ie.bravaza.dschapi.models.ad.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MediaJsonAdapter(moshi: Moshi) : JsonAdapter<Media>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "images", "videos",
        "virtualTour", "brochure", "totalImages", "hasVideo", "hasVirtualTour", "hasBrochure"
    )

    /**
     * Each list adapter is obtained from Moshi for a parameterized List type, so element
     * conversion goes through whatever adapter Moshi resolves for Image, MediaUrl or VirtualTour.
     */
    private val listOfImageAdapter: JsonAdapter<List<Image>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Image::class.java
        ), kotlin.collections.emptySet(),
        "images"
    )

    /**
     * Used for both videos and brochure, which share the element type. The field name passed only
     * labels the first of them.
     */
    private val listOfMediaUrlAdapter: JsonAdapter<List<MediaUrl>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            MediaUrl::class.java
        ), kotlin.collections.emptySet(),
        "videos"
    )

    private val listOfVirtualTourAdapter: JsonAdapter<List<VirtualTour>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            VirtualTour::class.java
        ), kotlin.collections.emptySet(),
        "virtualTour"
    )

    /**
     * javaObjectType requests the boxed Integer type, which lets this adapter return null for a
     * JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        kotlin.collections.emptySet(),
        "totalImages"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        kotlin.collections.emptySet(),
        "hasVideo"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(Media)"
    }


    override fun fromJson(reader: JsonReader): Media {
        var images: List<Image>? = null
        var videos: List<MediaUrl>? = null
        var virtualTour: List<VirtualTour>? = null
        var brochure: List<MediaUrl>? = null
        var totalImages: Int? = null
        var hasVideo: Boolean? = null
        var hasVirtualTour: Boolean? = null
        var hasBrochure: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result means the JSON held an explicit null for the list, which is
                // rejected here. An absent key is accepted further down.
                0 -> images = listOfImageAdapter.fromJson(reader) ?: throw com.squareup.moshi.JsonDataException(
                    "Non-null value 'images' was null at ${reader.path}"
                )

                1 -> videos =
                    listOfMediaUrlAdapter.fromJson(reader) ?: throw com.squareup.moshi.JsonDataException(
                        "Non-null value 'videos' was null at ${reader.path}"
                    )

                2 -> virtualTour =
                    listOfVirtualTourAdapter.fromJson(reader) ?: throw com.squareup.moshi.JsonDataException(
                        "Non-null value 'virtualTour' was null at ${reader.path}"
                    )

                3 -> brochure =
                    listOfMediaUrlAdapter.fromJson(reader) ?: throw com.squareup.moshi.JsonDataException(
                        "Non-null value 'brochure' was null at ${reader.path}"
                    )

                // Scalars are stored as read, so a JSON null and a missing key both end up as
                // null.
                4 -> totalImages = nullableIntAdapter.fromJson(reader)
                5 -> hasVideo = nullableBooleanAdapter.fromJson(reader)
                6 -> hasVirtualTour = nullableBooleanAdapter.fromJson(reader)
                7 -> hasBrochure = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys such as extra are skipped, name first and then value, which
                    // leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent lists are replaced by empty lists here explicitly, so the constructor always
        // receives every argument. For {"hasVideo":true} the result has four empty lists, hasVideo
        // true and the other three scalars null.
        return Media(
            images = images ?: emptyList(),
            videos = videos ?: emptyList(),
            virtualTour = virtualTour ?: emptyList(),
            brochure = brochure ?: emptyList(),
            totalImages = totalImages,
            hasVideo = hasVideo,
            hasVirtualTour = hasVirtualTour,
            hasBrochure = hasBrochure
        )
    }


    override fun toJson(writer: JsonWriter, value: Media?) {
        // Null is rejected as in the other adapters, so nullSafe() must wrap this adapter wherever
        // a Media may be absent.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        // The lists are never null, so each is always written, as [] when empty. Null scalars are
        // emitted only if the writer serializes nulls.
        listOfImageAdapter.toJson(writer, value.images)
        writer.name("videos")
        listOfMediaUrlAdapter.toJson(writer, value.videos)
        writer.name("virtualTour")
        listOfVirtualTourAdapter.toJson(writer, value.virtualTour)
        writer.name("brochure")
        listOfMediaUrlAdapter.toJson(writer, value.brochure)
        writer.name("totalImages")
        nullableIntAdapter.toJson(writer, value.totalImages)
        writer.name("hasVideo")
        nullableBooleanAdapter.toJson(writer, value.hasVideo)
        writer.name("hasVirtualTour")
        nullableBooleanAdapter.toJson(writer, value.hasVirtualTour)
        writer.name("hasBrochure")
        nullableBooleanAdapter.toJson(writer, value.hasBrochure)
        writer.endObject()
    }
}
