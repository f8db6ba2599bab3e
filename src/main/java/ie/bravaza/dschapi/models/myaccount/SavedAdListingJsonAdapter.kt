/*
 * Reads and writes SavedAdListing as a JSON object with the keys "alerts" and "listing", passing
 * each value to the adapter Moshi supplies for its type. Both properties are nullable, so a
 * missing key or a null value leaves that property null and never raises an error.
 */
package ie.bravaza.dschapi.models.myaccount

import ie.bravaza.dschapi.models.ad.daft.DaftSearchAd
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SavedAdListingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SavedAdListing>() {
    /**
     * Order matters: selectName in fromJson returns 0 for "alerts" and 1 for "listing".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "alerts",
      "listing"
  )
    private val nullableSavedAdsAlertsAdapter: JsonAdapter<SavedAdsAlerts?> = moshi.adapter<SavedAdsAlerts?>(SavedAdsAlerts::class.java, emptySet(), "alerts")

    private val nullableDaftSearchAdAdapter: JsonAdapter<DaftSearchAd?> = moshi.adapter<DaftSearchAd?>(DaftSearchAd::class.java, emptySet(), "savedAd")

    /**
     * Writes both keys every time; whether a null property shows up as a null entry depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: SavedAdListing?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alerts")
        nullableSavedAdsAlertsAdapter.toJson(writer, value.alerts)
        writer.name("listing")
        nullableDaftSearchAdAdapter.toJson(writer, value.savedAd)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SavedAdListing {
        var alerts: SavedAdsAlerts? = null
        var savedAd: DaftSearchAd? = null
        reader.beginObject()
        // Loops until the object ends; a repeated key overwrites the earlier value, and unknown
        // keys are skipped along with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> alerts = nullableSavedAdsAlertsAdapter.fromJson(reader)
                1 -> savedAd = nullableDaftSearchAdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SavedAdListing(
        alerts = alerts,
        savedAd = savedAd
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(SavedAdListing)"
}
