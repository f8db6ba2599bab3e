/*
 * Converts a TagInputTextBoxFilter to and from a JSON object using delegate adapters that the
 * constructor looks up from Moshi: a list adapter for ValueTagInput, plus Int, String and
 * FilterType adapters. fromJson gathers the seven keys in any order into local variables. It fails
 * if any key other than id is missing or null, then calls the constructor. toJson writes the same
 * seven keys back in a fixed order.
 */
package ie.bravaza.dschapi.models.search.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ie.bravaza.dschapi.models.search.FilterType
import ie.bravaza.dschapi.models.search.filters.values.ValueTagInput

class TagInputTextBoxFilterJsonAdapter(
	moshi: Moshi
) : JsonAdapter<TagInputTextBoxFilter>() {

	/**
	 * selectName returns the position of a key in this list, from values as 0 to filterType as 6.
	 * The when branches in fromJson rely on exactly these numbers.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"values",
		"id",
		"name",
		"displayName",
		"variant",
		"searchQueryGroup",
		"filterType",
	)

	/**
	 * The list adapter reads each element through whatever adapter Moshi has for ValueTagInput. An
	 * empty JSON array gives an empty list, which passes the required check.
	 */
	private val listOfValueTagInputAdapter: JsonAdapter<List<ValueTagInput>> =
		moshi.adapter(
			Types.newParameterizedType(List::class.java, ValueTagInput::class.java),
			emptySet(),
			"values",
		)

	private val nullableIntAdapter: JsonAdapter<Int?> =
		moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

	/**
	 * This single String adapter is shared by the four required text fields. Because it returns
	 * null for a JSON null, each use below needs its own null check.
	 */
	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "name")

	private val filterTypeAdapter: JsonAdapter<FilterType> =
		moshi.adapter(FilterType::class.java, emptySet(), "filterType")

	override fun toString(): String {
		return "GeneratedJsonAdapter(TagInputTextBoxFilter)"
	}

	override fun fromJson(reader: JsonReader): TagInputTextBoxFilter? {
		var values: List<ValueTagInput>? = null
		var id: Int? = null
		var name: String? = null
		var displayName: String? = null
		var variant: String? = null
		var searchQueryGroup: String? = null
		var filterType: FilterType? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// An unmatched key returns -1 with its name left unconsumed, so both the name and its
			// value must be skipped to keep the reader aligned. A duplicated key keeps its last
			// value.
			when (reader.selectName(options)) {
				0 -> {
					values = listOfValueTagInputAdapter.fromJson(reader) ?: throw JsonDataException(
						"Non-null value 'values' was null at ${reader.path}"
					)
				}
				// id is the one property allowed to stay null, either from an explicit null or
				// from being absent.
				1 -> id = nullableIntAdapter.fromJson(reader)
				2 -> {
					name = stringAdapter.fromJson(reader) ?: throw JsonDataException(
						"Non-null value 'name' was null at ${reader.path}"
					)
				}
				3 -> {
					displayName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
						"Non-null value 'displayName' was null at ${reader.path}"
					)
				}
				4 -> {
					variant = stringAdapter.fromJson(reader) ?: throw JsonDataException(
						"Non-null value 'variant' was null at ${reader.path}"
					)
				}
				5 -> {
					searchQueryGroup =
						stringAdapter.fromJson(reader) ?: throw JsonDataException(
							"Non-null value 'searchQueryGroup' was null at ${reader.path}"
						)
				}
				6 -> {
					filterType =
						filterTypeAdapter.fromJson(reader) ?: throw JsonDataException(
							"Non-null value 'filterType' was null at ${reader.path}"
						)
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// check for required parameters
		if (values == null) {
			throw JsonDataException("Required property 'values' missing at ${reader.path}")
		}
		if (name == null) {
			throw JsonDataException("Required property 'name' missing at ${reader.path}")
		}
		if (displayName == null) {
			throw JsonDataException("Required property 'displayName' missing at ${reader.path}")
		}
		if (variant == null) {
			throw JsonDataException("Required property 'variant' missing at ${reader.path}")
		}
		if (searchQueryGroup == null) {
			throw JsonDataException("Required property 'searchQueryGroup' missing at ${reader.path}")
		}
		if (filterType == null) {
			throw JsonDataException("Required property 'filterType' missing at ${reader.path}")
		}

		return TagInputTextBoxFilter(
			values = values,
			id = id,
			name = name,
			displayName = displayName,
			variant = variant,
			searchQueryGroup = searchQueryGroup,
			filterType = filterType,
		)
	}

	override fun toJson(writer: JsonWriter, value_: TagInputTextBoxFilter?) {
		// A null filter is rejected. Callers that must write JSON null need the nullSafe() wrapper
		// that the message names.
		value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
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
