/*
 * Converts TagInputTextBoxFilter objects to and from JSON objects using Moshi. Reading walks the
 * object's names once. Each name is resolved to an index in a fixed table, and its value is handed
 * to a type-specific delegate adapter. Every required field is checked only after the object has
 * been closed, and then the filter is built. Writing emits the same seven names in table order.
 * The delegates are fetched from Moshi once, at construction, and shared by all reads and writes.
 */
package com.tornemex.ie.network.models.search.filters

import com.tornemex.ie.network.models.search.FilterType
import com.tornemex.ie.network.models.search.filters.values.ValueTagInput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST")
public class TagInputTextBoxFilterJsonAdapter(moshi: Moshi) : JsonAdapter<TagInputTextBoxFilter>() {
	/**
	 * The capacity of 43 matches the output exactly: 21 for the prefix, 21 for the class name and
	 * 1 for the closing parenthesis.
	 */
	public override fun toString(): String = buildString(43) {
		append("GeneratedJsonAdapter(")
		append("TagInputTextBoxFilter")
		append(')')
	}

	/**
	 * The indices 0 to 6 that selectName returns follow this order, and the when branches in
	 * fromJson depend on it.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("values", "id", "name", "displayName", "variant",
			"searchQueryGroup", "filterType")

	private val listOfValueTagInputAdapter: JsonAdapter<List<ValueTagInput>> =
			moshi.adapter<List<ValueTagInput>>(Types.newParameterizedType(List::class.java,
			    ValueTagInput::class.java), emptySet(), "values")

	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
	    "id")

	/**
	 * This one adapter reads and writes all four required string fields; the field name passed
	 * here only appears in lookup errors.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

	private val filterTypeAdapter: JsonAdapter<FilterType> = moshi.adapter<FilterType>(FilterType::class.java, emptySet(),
	    "filterType")

	public override fun fromJson(reader: JsonReader): TagInputTextBoxFilter {
		var values: List<ValueTagInput>? = null
		var id: Int? = null
		var name: String? = null
		var displayName: String? = null
		var variant: String? = null
		var searchQueryGroup: String? = null
		var filterType: FilterType? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// Here an explicit JSON null for the values list is an error. By contrast, an
				// empty array passes and gives an empty list.
				0 -> values = listOfValueTagInputAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values",
            reader)
				// id is the only field that may be null or absent in the JSON; either way the
				// result is null.
				1 -> id = nullableIntAdapter.fromJson(reader)
				2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
				3 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "displayName",
            reader)
				4 -> variant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variant", "variant", reader)
				5 -> searchQueryGroup = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchQueryGroup",
            "searchQueryGroup", reader)
				6 -> filterType = filterTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterType", "filterType",
            reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Both the unknown name and its value must be consumed to keep the reader
					// aligned on the next name.
					reader.skipValue()
				}
			}
		}
		// All names are consumed before any missing-property check, so field order in the JSON
		// does not matter. If a name appears twice, the last value wins.
		reader.endObject()
		return TagInputTextBoxFilter(
			values = values ?: throw Util.missingProperty("values", "values", reader),
			id = id,
			name = name ?: throw Util.missingProperty("name", "name", reader),
			displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
			variant = variant ?: throw Util.missingProperty("variant", "variant", reader),
			searchQueryGroup = searchQueryGroup ?: throw Util.missingProperty("searchQueryGroup", "searchQueryGroup",
          reader),
			filterType = filterType ?: throw Util.missingProperty("filterType", "filterType", reader)
		)
	}

	public override fun toJson(writer: JsonWriter, value_: TagInputTextBoxFilter?) {
		if (value_ == null) {
			// Writing a null filter fails here; wrapping the adapter with nullSafe() handles null
			// before it reaches this method.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("values")
		listOfValueTagInputAdapter.toJson(writer, value_.values)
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
