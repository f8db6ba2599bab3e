/*
 * Converts TextInputFilter objects to and from JSON objects using Moshi. fromJson reads the
 * object's names one by one. Each name is resolved through an eight-entry name table, and its
 * value goes to a delegate adapter for the matching type. Once the object is closed, the five
 * required fields are checked and the filter is built. toJson writes the eight fields in the same
 * order as the table. Delegate adapters are obtained from Moshi once, when the adapter is
 * constructed.
 */
package com.tornemex.ie.network.models.search.filters

import com.tornemex.ie.network.models.search.FilterType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST")
public class TextInputFilterJsonAdapter(moshi: Moshi) : JsonAdapter<TextInputFilter>() {
	/**
	 * The capacity of 37 equals 21 prefix characters, plus 15 for the class name, plus 1 for the
	 * closing parenthesis.
	 */
	public override fun toString(): String = buildString(37) {
		append("GeneratedJsonAdapter(")
		append("TextInputFilter")
		append(')')
	}

	/**
	 * The position of each name here, 0 to 7, is the branch number selectName yields in fromJson,
	 * so the two must stay aligned.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("displayHint", "maxLength", "id", "name",
			"displayName", "variant", "searchQueryGroup", "filterType")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
	    "displayHint")

	/**
	 * The same nullable Int adapter handles both maxLength and id.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
	    "maxLength")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

	private val filterTypeAdapter: JsonAdapter<FilterType> = moshi.adapter<FilterType>(FilterType::class.java, emptySet(),
	    "filterType")

	public override fun fromJson(reader: JsonReader): TextInputFilter {
		var displayHint: String? = null
		var maxLength: Int? = null
		var id: Int? = null
		var name: String? = null
		var displayName: String? = null
		var variant: String? = null
		var searchQueryGroup: String? = null
		var filterType: FilterType? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// displayHint, maxLength and id accept a JSON null or no entry at all; both leave
				// the field null.
				0 -> displayHint = nullableStringAdapter.fromJson(reader)
				1 -> maxLength = nullableIntAdapter.fromJson(reader)
				2 -> id = nullableIntAdapter.fromJson(reader)
				// The required strings fail immediately on a JSON null. Their absence is only
				// reported after the object is closed.
				3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
				4 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "displayName",
            reader)
				5 -> variant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variant", "variant", reader)
				6 -> searchQueryGroup = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchQueryGroup",
            "searchQueryGroup", reader)
				7 -> filterType = filterTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterType", "filterType",
            reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Skipping the value as well as the name keeps the reader from treating that
					// value as the next name.
					reader.skipValue()
				}
			}
		}
		// The object is ended before the required-field checks, so a missing field is detected
		// only after every name has been read.
		reader.endObject()
		return TextInputFilter(
			displayHint = displayHint,
			maxLength = maxLength,
			id = id,
			name = name ?: throw Util.missingProperty("name", "name", reader),
			displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
			variant = variant ?: throw Util.missingProperty("variant", "variant", reader),
			searchQueryGroup = searchQueryGroup ?: throw Util.missingProperty("searchQueryGroup", "searchQueryGroup",
          reader),
			filterType = filterType ?: throw Util.missingProperty("filterType", "filterType", reader)
		)
	}

	public override fun toJson(writer: JsonWriter, value_: TextInputFilter?) {
		if (value_ == null) {
			// A null filter cannot be written directly; nullSafe() is the stated way to allow it.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("displayHint")
		nullableStringAdapter.toJson(writer, value_.displayHint)
		writer.name("maxLength")
		nullableIntAdapter.toJson(writer, value_.maxLength)
		writer.name("id")
		nullableIntAdapter.toJson(writer, value_.id)
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)
		writer.name("displayName")
		stringAdapter.toJson(writer, value_.displayName)
		writer.name("variant")
		stringAdapter.toJson(writer, value_.variant)
		writer.name("searchQueryGroup")
		stringAdapter.toJson(writer, value_.searchQueryGroup)
		writer.name("filterType")
		filterTypeAdapter.toJson(writer, value_.filterType)
		writer.endObject()
	}
}
