/*
 * Reads and writes AdCountStats as a JSON object whose activeAdView and lifetimeAdView keys each
 * hold a nested item object. Both fields share one nullable AdCountStatItem adapter, taken from
 * the Moshi instance at construction, so nested objects are handled by whichever adapter Moshi
 * resolves for that type.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdCountStatsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AdCountStats>() {
	private val options: JsonReader.Options = JsonReader.Options.of("activeAdView",
			"lifetimeAdView")

	private val nullableAdCountStatItemAdapter: JsonAdapter<AdCountStatItem?> =
			moshi.adapter<AdCountStatItem?>(AdCountStatItem::class.java, emptySet(),
			"activeAdView")

	override fun toString(): String = buildString(38) {
			append("GeneratedJsonAdapter(").append("AdCountStats").append(')') }

	override fun fromJson(reader: JsonReader): AdCountStats {
		var activeAdView: AdCountStatItem? = null
		var lifetimeAdView: AdCountStatItem? = null
		// set0 and set1 record whether each key appeared. A missing key then falls back to the
		// default instance, while an explicit null stays null.
		var set0 = false
		var set1 = false
		reader.beginObject()
		while (reader.hasNext()) {
			// Example: for {"lifetimeAdView":{...},"extra":1}, index 1 fills lifetimeAdView, -1
			// skips extra, and activeAdView keeps its default.
			when (reader.selectName(options)) {
				0 -> {
					activeAdView = nullableAdCountStatItemAdapter.fromJson(reader)
					set0 = true
				}
				1 -> {
					lifetimeAdView = nullableAdCountStatItemAdapter.fromJson(reader)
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
		val result = AdCountStats()
		return AdCountStats(
				activeAdView = if (set0) activeAdView else result.activeAdView,
				lifetimeAdView = if (set1) lifetimeAdView else result.lifetimeAdView
		)
	}

	override fun toJson(writer: JsonWriter, value_: AdCountStats?) {
		if (value_ == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("activeAdView")
		nullableAdCountStatItemAdapter.toJson(writer, value_.activeAdView)
		writer.name("lifetimeAdView")
		nullableAdCountStatItemAdapter.toJson(writer, value_.lifetimeAdView)
		writer.endObject()
	}
}
