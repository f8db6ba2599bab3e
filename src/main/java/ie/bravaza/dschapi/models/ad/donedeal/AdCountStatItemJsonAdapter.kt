/*
 * Converts a JSON object with displayText and value keys into an AdCountStatItem and back, using
 * one shared nullable-String adapter for both fields. fromJson tracks which keys appeared, so
 * absent keys keep the constructor defaults. toJson always writes both keys, including null ones.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdCountStatItemJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AdCountStatItem>() {
	/**
	 * The index order here sets the numbers that selectName returns in fromJson: 0 for displayText
	 * and 1 for value.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("displayText",
			"value")

	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter<String?>(String::class.java, emptySet(), "displayText")

	override fun toString(): String = buildString(40) {
			append("GeneratedJsonAdapter(").append("AdCountStatItem").append(')') }

	override fun fromJson(reader: JsonReader): AdCountStatItem {
		var displayText: String? = null
		var value: String? = null
		// These flags tell an absent key apart from one that is present with JSON null. Both end
		// as null here only because the constructor defaults are null.
		var set0 = false
		var set1 = false
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					displayText = nullableStringAdapter.fromJson(reader)
					set0 = true
				}
				1 -> {
					value = nullableStringAdapter.fromJson(reader)
					set1 = true
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		val result = AdCountStatItem()
		return result.copy(
				displayText = if (set0) displayText else result.displayText,
				value = if (set1) value else result.value
		)
	}

	override fun toJson(writer: JsonWriter, value_: AdCountStatItem?) {
		if (value_ == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("displayText")
		nullableStringAdapter.toJson(writer, value_.displayText)
		writer.name("value")
		nullableStringAdapter.toJson(writer, value_.value)
		writer.endObject()
	}
}
