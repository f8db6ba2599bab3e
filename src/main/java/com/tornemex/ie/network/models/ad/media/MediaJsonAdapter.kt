/*
 * Converts Media to and from one JSON object with Moshi, mapping eight keys onto Media's
 * properties. fromJson reads the object key by key, matches each name by index against a fixed
 * options table, and hands the value to one of five nested adapters that are built once from the
 * Moshi instance at construction. Unknown keys are skipped. toJson writes all eight keys in a
 * fixed order through the same nested adapters, so reading and writing stay symmetric.
 */
package com.tornemex.ie.network.models.ad.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MediaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Media>() {
  /**
   * Index order must match the when branches in fromJson: selectName returns a matched name's
   * position, e.g. "totalImages" gives 4, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("images", "videos",
      "virtualTour", "brochure", "totalImages", "hasVideo", "hasVirtualTour", "hasBrochure")

  private val listOfImageAdapter: JsonAdapter<List<Image>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(),
      "images")

  /**
   * Serves both videos and brochure, which share the List<MediaUrl> type.
   */
  private val listOfMediaUrlAdapter: JsonAdapter<List<MediaUrl>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MediaUrl::class.java), emptySet(),
      "videos")

  private val listOfVirtualTourAdapter: JsonAdapter<List<VirtualTour>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VirtualTour::class.java),
      emptySet(), "virtualTour")

  /**
   * The boxed Integer type lets a JSON null decode to null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalImages")

  /**
   * One adapter serves hasVideo, hasVirtualTour and hasBrochure.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasVideo")

  /**
   * Capacity 27 is the exact length of "GeneratedJsonAdapter(Media)".
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Media").append(')') }

  /**
   * Each local starts null, so a key that never appears leaves it null, and a repeated key
   * overwrites the earlier value.
   */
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
        // A list key that is present with a JSON null value throws, whereas an absent key is
        // allowed and becomes an empty list.
        0 -> images = listOfImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
            "images", reader)
        1 -> videos = listOfMediaUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videos",
            "videos", reader)
        2 -> virtualTour = listOfVirtualTourAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("virtualTour", "virtualTour", reader)
        3 -> brochure = listOfMediaUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brochure",
            "brochure", reader)
        // Scalar fields accept an explicit null and keep it as null.
        4 -> totalImages = nullableIntAdapter.fromJson(reader)
        5 -> hasVideo = nullableBooleanAdapter.fromJson(reader)
        6 -> hasVirtualTour = nullableBooleanAdapter.fromJson(reader)
        7 -> hasBrochure = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing lists fall back to emptyList(), matching the data class defaults; e.g.
    // {"totalImages": 3} yields four empty lists, totalImages 3 and three null flags.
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

  override fun toJson(writer: JsonWriter, value_: Media?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the names in declaration order, reusing the MediaUrl list adapter for brochure as for
    // videos.
    writer.beginObject()
    writer.name("images")
    listOfImageAdapter.toJson(writer, value_.images)
    writer.name("videos")
    listOfMediaUrlAdapter.toJson(writer, value_.videos)
    writer.name("virtualTour")
    listOfVirtualTourAdapter.toJson(writer, value_.virtualTour)
    writer.name("brochure")
    listOfMediaUrlAdapter.toJson(writer, value_.brochure)
    writer.name("totalImages")
    nullableIntAdapter.toJson(writer, value_.totalImages)
    writer.name("hasVideo")
    nullableBooleanAdapter.toJson(writer, value_.hasVideo)
    writer.name("hasVirtualTour")
    nullableBooleanAdapter.toJson(writer, value_.hasVirtualTour)
    writer.name("hasBrochure")
    nullableBooleanAdapter.toJson(writer, value_.hasBrochure)
    writer.endObject()
  }
}
