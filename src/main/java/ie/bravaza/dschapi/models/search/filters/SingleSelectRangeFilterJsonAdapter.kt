/*
 * Reads and writes a SingleSelectRangeFilter as a JSON object with Moshi. The constructor looks up
 * one delegate adapter per value type from the given Moshi instance, and fromJson and toJson pass
 * each of the seven keys through them. Reading first collects the fields into local nullable
 * variables. It then checks that every field except id was supplied before it builds the filter.
 * Writing emits all seven keys in a fixed order, and the adapter keeps no state between calls.
 */
package ie.bravaza.dschapi.models.search.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ie.bravaza.dschapi.models.search.FilterType
import ie.bravaza.dschapi.models.search.filters.values.ValueOption

class SingleSelectRangeFilterJsonAdapter(
	moshi: Moshi
) : JsonAdapter<SingleSelectRangeFilter>() {

	/**
	 * The order of these keys fixes the index that selectName returns: values is 0 and filterType
	 * is 6, matching the branches in fromJson. Adding or moving a key means renumbering those
	 * branches.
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

	private val listOfValueOptionAdapter: JsonAdapter<List<ValueOption>> =
		moshi.adapter(
			Types.newParameterizedType(List::class.java, ValueOption::class.java),
			emptySet(),
			"values",
		)

	private val nullableIntAdapter: JsonAdapter<Int?> =
		moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

	/**
	 * One String adapter serves name, displayName, variant and searchQueryGroup. It yields null
	 * for a JSON null, and fromJson turns that into an error for each of these fields.
	 */
	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "name")

	private val filterTypeAdapter: JsonAdapter<FilterType> =
		moshi.adapter(FilterType::class.java, emptySet(), "filterType")

	override fun toString(): String {
		return "GeneratedJsonAdapter(SingleSelectRangeFilter)"
	}

	override fun fromJson(reader: JsonReader): SingleSelectRangeFilter? {
		var values: List<ValueOption>? = null
		var id: Int? = null
		var name: String? = null
		var displayName: String? = null
		var variant: String? = null
		var searchQueryGroup: String? = null
		var filterType: FilterType? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// A key that is not in options gives -1 and its name is still unread, so skipName and
			// skipValue drop both and the key is ignored. If a key appears twice, the later value
			// overwrites the earlier one.
			when (reader.selectName(options)) {
				0 -> {
					values = listOfValueOptionAdapter.fromJson(reader) ?: throw JsonDataException(
						"Non-null value 'values' was null at ${reader.path}"
					)
				}
				// Only id may be null or absent. For example, {"id": null} leaves it null and no
				// check below rejects that.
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

		return SingleSelectRangeFilter(
			values = values,
			id = id,
			name = name,
			displayName = displayName,
			variant = variant,
			searchQueryGroup = searchQueryGroup,
			filterType = filterType,
		)
	}

	override fun toJson(writer: JsonWriter, value_: SingleSelectRangeFilter?) {
		value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("values")
		listOfValueOptionAdapter.toJson(writer, value_.values)
		writer.name("id")
		// A null id goes through the nullable adapter. Whether the "id" key then appears as null
		// in the output depends on the writer's serializeNulls setting.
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
