/*
 * Serializes a TextInputFilter to and from a JSON object of eight keys through delegate adapters
 * that the constructor obtains from Moshi. fromJson accepts the keys in any order and tolerates
 * null or absent displayHint, maxLength and id. It requires name, displayName, variant,
 * searchQueryGroup and filterType. toJson writes all eight keys in the order the options list
 * gives them.
 */
package ie.bravaza.dschapi.models.search.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ie.bravaza.dschapi.models.search.FilterType

class TextInputFilterJsonAdapter(
	moshi: Moshi
) : JsonAdapter<TextInputFilter>() {

	/**
	 * The indices 0 to 7 returned by selectName follow this order. For example, "id" yields 2
	 * here, not 1 as in the other filter adapters, because displayHint and maxLength come first.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"displayHint",
		"maxLength",
		"id",
		"name",
		"displayName",
		"variant",
		"searchQueryGroup",
		"filterType",
	)

	/**
	 * Both String adapters come from the same String lookup. displayHint goes through this one,
	 * typed String?, so a null is kept. The four required strings use stringAdapter, where a null
	 * throws.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "displayHint")

	/**
	 * This adapter is shared by maxLength and id, both optional. A JSON null or a missing key
	 * leaves either of them null.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> =
		moshi.adapter(Int::class.javaObjectType, emptySet(), "maxLength")

	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "name")

	private val filterTypeAdapter: JsonAdapter<FilterType> =
		moshi.adapter(FilterType::class.java, emptySet(), "filterType")

	override fun toString(): String {
		return "GeneratedJsonAdapter(TextInputFilter)"
	}

	override fun fromJson(reader: JsonReader): TextInputFilter? {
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
			// For -1 the unknown name has not been consumed, so skipName and skipValue drop it
			// together with its value. A repeated key overwrites the earlier value.
			when (reader.selectName(options)) {
				0 -> displayHint = nullableStringAdapter.fromJson(reader)
				1 -> maxLength = nullableIntAdapter.fromJson(reader)
				2 -> id = nullableIntAdapter.fromJson(reader)
				3 -> {
					name = stringAdapter.fromJson(reader) ?: throw JsonDataException(
						"Non-null value 'name' was null at ${reader.path}"
					)
				}
				4 -> {
					displayName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
						"Non-null value 'displayName' was null at ${reader.path}"
					)
				}
				5 -> {
					variant = stringAdapter.fromJson(reader) ?: throw JsonDataException(
						"Non-null value 'variant' was null at ${reader.path}"
					)
				}
				6 -> {
					searchQueryGroup =
						stringAdapter.fromJson(reader) ?: throw JsonDataException(
							"Non-null value 'searchQueryGroup' was null at ${reader.path}"
						)
				}
				7 -> {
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

		return TextInputFilter(
			displayHint = displayHint,
			maxLength = maxLength,
			id = id,
			name = name,
			displayName = displayName,
			variant = variant,
			searchQueryGroup = searchQueryGroup,
			filterType = filterType,
		)
	}

	override fun toJson(writer: JsonWriter, value_: TextInputFilter?) {
		value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("displayHint")
		nullableStringAdapter.toJson(writer, value_.displayHint)
		writer.name("maxLength")
		// A null maxLength or id is written as a JSON null. Whether the key is kept depends on the
		// writer's serializeNulls setting.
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
