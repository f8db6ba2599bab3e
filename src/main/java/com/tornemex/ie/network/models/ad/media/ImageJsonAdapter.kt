/*
 * Converts Image to and from a JSON object with one nullable string per size key. Reading walks
 * the object's keys, matches each against a fixed option list, and keeps the values in locals. The
 * Image is built only once the closing brace has been read. Writing emits all eighteen keys in a
 * fixed order.
 */
package com.tornemex.ie.network.models.ad.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GENERATED CODE
 */
class ImageJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Image>() {
	/**
	 * The order of these names sets the index that selectName returns, so it must match the
	 * numbered branches in fromJson exactly.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
			"size2400x2400",
			"size2400x1800",
			"size2400x1600",
			"size1600x1200",
			"size1440x960",
			"size1200x1200",
			"size1200x900",
			"size1200x800",
			"size800x600",
			"size720x480",
			"size600x600",
			"size600x450",
			"size600x400",
			"size400x300",
			"size360x240",
			"size300x300",
			"size300x225",
			"size300x200"
	)

	/**
	 * One String adapter is shared by all eighteen fields; it reads a JSON null as a Kotlin null.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "size2400x2400")

	/**
	 * Capacity 27 is the exact length of "GeneratedJsonAdapter(Image)": 21 + 5 + 1 characters.
	 */
	override fun toString(): String = buildString(27) {
			append("GeneratedJsonAdapter(").append("Image").append(')') }

	override fun fromJson(reader: JsonReader): Image {
		// Each size starts as null, so a key absent from the JSON leaves that property null.
		var size2400x2400: String? = null
		var size2400x1800: String? = null
		var size2400x1600: String? = null
		var size1600x1200: String? = null
		var size1440x960: String? = null
		var size1200x1200: String? = null
		var size1200x900: String? = null
		var size1200x800: String? = null
		var size800x600: String? = null
		var size720x480: String? = null
		var size600x600: String? = null
		var size600x450: String? = null
		var size600x400: String? = null
		var size400x300: String? = null
		var size360x240: String? = null
		var size300x300: String? = null
		var size300x225: String? = null
		var size300x200: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Key order in the JSON does not matter. A repeated key is read again, and its later
			// value overwrites the earlier one.
			when (reader.selectName(options)) {
				0 -> size2400x2400 = nullableStringAdapter.fromJson(reader)
				1 -> size2400x1800 = nullableStringAdapter.fromJson(reader)
				2 -> size2400x1600 = nullableStringAdapter.fromJson(reader)
				3 -> size1600x1200 = nullableStringAdapter.fromJson(reader)
				4 -> size1440x960 = nullableStringAdapter.fromJson(reader)
				5 -> size1200x1200 = nullableStringAdapter.fromJson(reader)
				6 -> size1200x900 = nullableStringAdapter.fromJson(reader)
				7 -> size1200x800 = nullableStringAdapter.fromJson(reader)
				8 -> size800x600 = nullableStringAdapter.fromJson(reader)
				9 -> size720x480 = nullableStringAdapter.fromJson(reader)
				10 -> size600x600 = nullableStringAdapter.fromJson(reader)
				11 -> size600x450 = nullableStringAdapter.fromJson(reader)
				12 -> size600x400 = nullableStringAdapter.fromJson(reader)
				13 -> size400x300 = nullableStringAdapter.fromJson(reader)
				14 -> size360x240 = nullableStringAdapter.fromJson(reader)
				15 -> size300x300 = nullableStringAdapter.fromJson(reader)
				16 -> size300x225 = nullableStringAdapter.fromJson(reader)
				17 -> size300x200 = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Both the name and its value must be skipped so the reader lands on the next
					// key, whatever the shape of the unknown value.
					reader.skipValue()
				}
			}
		}
		// Consumes the closing brace, which leaves the reader just past this object for whatever
		// encloses it.
		reader.endObject()
		// The object is built only after the whole JSON object is read, so a parse error partway
		// through yields no Image.
		return Image(
			size2400x2400 = size2400x2400,
			size2400x1800 = size2400x1800,
			size2400x1600 = size2400x1600,
			size1600x1200 = size1600x1200,
			size1440x960 = size1440x960,
			size1200x1200 = size1200x1200,
			size1200x900 = size1200x900,
			size1200x800 = size1200x800,
			size800x600 = size800x600,
			size720x480 = size720x480,
			size600x600 = size600x600,
			size600x450 = size600x450,
			size600x400 = size600x400,
			size400x300 = size400x300,
			size360x240 = size360x240,
			size300x300 = size300x300,
			size300x225 = size300x225,
			size300x200 = size300x200
		)
	}

	override fun toJson(writer: JsonWriter, value_: Image?) {
		if (value_ == null) {
			// Only the Image itself may not be null; its null properties are handled by the string
			// adapter.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Every key is written in option order; for a null property the name goes out with a null
		// value, which the writer may drop if it omits nulls.
		writer.beginObject()
		writer.name("size2400x2400")
		nullableStringAdapter.toJson(writer, value_.size2400x2400)
		writer.name("size2400x1800")
		nullableStringAdapter.toJson(writer, value_.size2400x1800)
		writer.name("size2400x1600")
		nullableStringAdapter.toJson(writer, value_.size2400x1600)
		writer.name("size1600x1200")
		nullableStringAdapter.toJson(writer, value_.size1600x1200)
		writer.name("size1440x960")
		nullableStringAdapter.toJson(writer, value_.size1440x960)
		writer.name("size1200x1200")
		nullableStringAdapter.toJson(writer, value_.size1200x1200)
		writer.name("size1200x900")
		nullableStringAdapter.toJson(writer, value_.size1200x900)
		writer.name("size1200x800")
		nullableStringAdapter.toJson(writer, value_.size1200x800)
		writer.name("size800x600")
		nullableStringAdapter.toJson(writer, value_.size800x600)
		writer.name("size720x480")
		nullableStringAdapter.toJson(writer, value_.size720x480)
		writer.name("size600x600")
		nullableStringAdapter.toJson(writer, value_.size600x600)
		writer.name("size600x450")
		nullableStringAdapter.toJson(writer, value_.size600x450)
		writer.name("size600x400")
		nullableStringAdapter.toJson(writer, value_.size600x400)
		writer.name("size400x300")
		nullableStringAdapter.toJson(writer, value_.size400x300)
		writer.name("size360x240")
		nullableStringAdapter.toJson(writer, value_.size360x240)
		writer.name("size300x300")
		nullableStringAdapter.toJson(writer, value_.size300x300)
		writer.name("size300x225")
		nullableStringAdapter.toJson(writer, value_.size300x225)
		writer.name("size300x200")
		nullableStringAdapter.toJson(writer, value_.size300x200)
		// Closes the object that beginObject opened above; the two calls must stay paired.
		writer.endObject()
	}
}
