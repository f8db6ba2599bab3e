/*
 * Converts VirtualTour to and from JSON objects with five string fields. fromJson matches names
 * against the options table and records in mask0 which defaulted parameters it has seen. It then
 * builds the object either directly or through a reflected defaults constructor cached in
 * constructorRef. toJson writes the same five names in a fixed order using the shared string
 * adapters.
 */
package com.tornemex.ie.network.models.ad.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VirtualTourJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VirtualTour>() {
  /**
   * selectName returns the position of a matched name in this list, so the order here fixes the
   * when branches in fromJson; any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("externalVirtualTourUrl",
      "thumbnailUrl", "sponsor", "provider", "mobileSponsorLogo")

  /**
   * Shared by the three required fields; each caller turns a null result from it into an exception
   * instead of accepting it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "externalVirtualTourUrl")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "sponsor")

  /**
   * Filled on the first fromJson call that lacks a defaulted field; volatile so other threads see
   * the cached constructor, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VirtualTour>? = null


  /**
   * Capacity 33 is the exact length of GeneratedJsonAdapter(VirtualTour): 21 + 11 + 1 characters.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("VirtualTour").append(')')
  }

  override fun fromJson(reader: JsonReader): VirtualTour {
    var externalVirtualTourUrl: String? = null
    var thumbnailUrl: String? = null
    var sponsor: String? = null
    var provider: String? = null
    var mobileSponsorLogo: String? = null
    // All bits start set; reading sponsor clears bit 2 and reading mobileSponsorLogo clears bit 4,
    // matching their parameter positions, and a bit left set tells the defaults constructor to use
    // that parameter's declared default.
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
          externalVirtualTourUrl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("externalVirtualTourUrl", "externalVirtualTourUrl", reader)
        }
        1 -> {
          thumbnailUrl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("thumbnailUrl", "thumbnailUrl", reader)
        }
        2 -> {
          sponsor = nullableStringAdapter.fromJson(reader)
          // Cleared even when the JSON value is null, so an explicit null replaces the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          provider = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("provider", "provider", reader)
        }
        4 -> {
          mobileSponsorLogo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffeb is -1 with bits 2 and 4 cleared, so it is reached only when both sponsor and
    // mobileSponsorLogo were seen; if only sponsor came, mask0 stays 0xfffffffb and bit 4 selects
    // the default for mobileSponsorLogo.
    if (mask0 == 0xffffffeb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VirtualTour(
        externalVirtualTourUrl = externalVirtualTourUrl ?: throw
            Util.missingProperty("externalVirtualTourUrl", "externalVirtualTourUrl", reader),
        thumbnailUrl = thumbnailUrl ?: throw
            Util.missingProperty("thumbnailUrl", "thumbnailUrl", reader),
        sponsor = sponsor,
        provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
        mobileSponsorLogo = mobileSponsorLogo
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor with the call mask.
      @Suppress("UNCHECKED_CAST", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
      val localConstructor: Constructor<VirtualTour> = this.constructorRef ?:
          VirtualTour::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          externalVirtualTourUrl ?: throw Util.missingProperty("externalVirtualTourUrl",
              "externalVirtualTourUrl", reader),
          thumbnailUrl ?: throw Util.missingProperty("thumbnailUrl", "thumbnailUrl", reader),
          sponsor,
          provider ?: throw Util.missingProperty("provider", "provider", reader),
          mobileSponsorLogo,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value_ is rejected; the two nullable fields go through nullableStringAdapter, and
   * whether a name with a null value is kept depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: VirtualTour?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("externalVirtualTourUrl")
    stringAdapter.toJson(writer, value_.externalVirtualTourUrl)
    writer.name("thumbnailUrl")
    stringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("sponsor")
    nullableStringAdapter.toJson(writer, value_.sponsor)
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.name("mobileSponsorLogo")
    nullableStringAdapter.toJson(writer, value_.mobileSponsorLogo)
    writer.endObject()
  }
}
