/*
 * Converts MakeModelFilter to and from JSON with Moshi. make goes through a non-null String
 * adapter, while model and trim share a nullable one. fromJson records in a bit mask which
 * optional keys appeared, then uses the primary constructor or a cached reflective defaults
 * constructor.
 */
package com.tornemex.ie.network.models.search.parameters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MakeModelFilterJsonAdapter(moshi: Moshi) : JsonAdapter<MakeModelFilter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("make", "model", "trim")

  /**
   * Non-null adapter: a JSON null for make cannot be returned as a String here, so the check in
   * fromJson raises an error instead.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "make")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "model")

  @Volatile
  private var constructorRef: Constructor<MakeModelFilter>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MakeModelFilter").append(')') }

  public override fun fromJson(reader: JsonReader): MakeModelFilter {
    var make: String? = null
    var model: String? = null
    var trim: String? = null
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
          // make has no mask bit because it has no default. A null value fails here with
          // unexpectedNull, and a missing key fails later with missingProperty.
          make = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("make", "make", reader)
        }
        1 -> {
          model = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          trim = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 has only bits 1 and 2 cleared, meaning both model and trim were present. Bit 0 is
    // never cleared, because make takes no default. For example, {"make":"X"} leaves the mask at
    // -1 and takes the reflective path, so model and trim get their defaults.
    return if (mask0 == 0xfffffff9.toInt()) {
      MakeModelFilter(
        make = make ?: throw Util.missingProperty("make", "make", reader),
        model = model,
        trim = trim
      )
    } else {
      val localConstructorRef = this.constructorRef
      @Suppress("UNCHECKED_CAST")
      if (localConstructorRef == null) {
        // The defaults constructor takes three Strings, then the int mask, then a marker argument
        // that is passed as null.
        val constructorRef = MakeModelFilter::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
        constructorRef
      } else {
        localConstructorRef
      }.newInstance(
          make ?: throw Util.missingProperty("make", "make", reader),
          model,
          trim,
          mask0,
          null)
    }
  }

  /**
   * Rejects a null value; wrap this adapter with nullSafe() to write nulls.
   */
  public override fun toJson(writer: JsonWriter, value_: MakeModelFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Writes the names in declaration order, with make always first.
    writer.beginObject()
    writer.name("make")
    stringAdapter.toJson(writer, value_.make)
    writer.name("model")
    nullableStringAdapter.toJson(writer, value_.model)
    writer.name("trim")
    nullableStringAdapter.toJson(writer, value_.trim)
    writer.endObject()
  }
}
