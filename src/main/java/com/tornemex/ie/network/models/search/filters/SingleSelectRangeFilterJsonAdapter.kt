/*
 * Converts SingleSelectRangeFilter objects to and from JSON objects using Moshi. fromJson reads
 * the object's names one at a time and matches each against a fixed name table. Each matched value
 * goes to a delegate adapter for that field's type. The filter is built only after the closing
 * brace, so required fields are checked once the whole object is read. toJson writes all seven
 * fields in a fixed order through the same delegates. The delegates are looked up once from the
 * Moshi instance when the adapter is constructed and reused on every call.
 */
package com.tornemex.ie.network.models.search.filters

import com.tornemex.ie.network.models.search.FilterType
import com.tornemex.ie.network.models.search.filters.values.ValueOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST")
public class SingleSelectRangeFilterJsonAdapter(moshi: Moshi) : JsonAdapter<SingleSelectRangeFilter>() {
	/**
	 * The capacity of 45 is the exact length of the result: 21 characters for the prefix, 23 for
	 * the class name and 1 for the closing parenthesis.
	 */
	public override fun toString(): String = buildString(45) {
		append("GeneratedJsonAdapter(")
		append("SingleSelectRangeFilter")
		append(')')
	}

	/**
	 * selectName returns a name's position in this table. The order here must therefore match the
	 * numbered branches in fromJson; changing one without the other sends values to the wrong
	 * field.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("values", "id", "name", "displayName", "variant",
			"searchQueryGroup", "filterType")

	private val listOfValueOptionAdapter: JsonAdapter<List<ValueOption>> =
			moshi.adapter<List<ValueOption>>(Types.newParameterizedType(List::class.java,
			    ValueOption::class.java), emptySet(), "values")

	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
	    "id")

	/**
	 * This one non-null String adapter serves name, displayName, variant and searchQueryGroup. The
	 * last argument only labels errors raised while looking the adapter up.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

	private val filterTypeAdapter: JsonAdapter<FilterType> = moshi.adapter<FilterType>(FilterType::class.java, emptySet(),
	    "filterType")

	public override fun fromJson(reader: JsonReader): SingleSelectRangeFilter {
		var values: List<ValueOption>? = null
		var id: Int? = null
		var name: String? = null
		var displayName: String? = null
		var variant: String? = null
		var searchQueryGroup: String? = null
		var filterType: FilterType? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A JSON null for a required field fails at once through unexpectedNull. An absent
				// field is caught later by missingProperty. If a name repeats, the later value
				// overwrites the earlier one.
				0 -> values = listOfValueOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values", reader)
				// id is optional, so an explicit null and an absent name both leave it null.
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
					// The value is skipped along with the name. Otherwise the next selectName
					// would try to read that value as a name.
					reader.skipValue()
				}
			}
		}
		// The object is closed before the missing-property checks below run, so a required field
		// may appear anywhere in the object.
		reader.endObject()
		return SingleSelectRangeFilter(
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

	public override fun toJson(writer: JsonWriter, value_: SingleSelectRangeFilter?) {
		// Null filters are rejected here; a caller that needs null written out must wrap this
		// adapter with nullSafe().
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("values")
		listOfValueOptionAdapter.toJson(writer, value_.values)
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
