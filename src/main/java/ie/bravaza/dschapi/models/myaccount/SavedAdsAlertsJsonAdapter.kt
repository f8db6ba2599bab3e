/*
 * Converts SavedAdsAlerts to and from a JSON object holding two optional booleans,
 * "developmentAlert" and "priceChangeAlert". One Boolean adapter serves both fields, and absent
 * keys leave a field null rather than raising an error.
 */
package ie.bravaza.dschapi.models.myaccount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SavedAdsAlertsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SavedAdsAlerts>() {
    /**
     * The indices 0 and 1 used in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "developmentAlert",
      "priceChangeAlert"
  )
    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean adapter, so the value can be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "developmentAlert")

    /**
     * Throws on a null SavedAdsAlerts, so callers that need nulls must wrap the adapter in
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SavedAdsAlerts?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("developmentAlert")
        nullableBooleanAdapter.toJson(writer, value.developmentAlert)
        writer.name("priceChangeAlert")
        nullableBooleanAdapter.toJson(writer, value.priceChangeAlert)
        writer.endObject()
    }

    /**
     * Example: {"priceChangeAlert":true,"x":1} yields developmentAlert null and priceChangeAlert
     * true, and the -1 branch skips "x".
     */
    override fun fromJson(reader: JsonReader): SavedAdsAlerts {
        var developmentAlert: Boolean? = null
        var priceChangeAlert: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> developmentAlert = nullableBooleanAdapter.fromJson(reader)
                1 -> priceChangeAlert = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SavedAdsAlerts(
        developmentAlert = developmentAlert,
        priceChangeAlert = priceChangeAlert
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(SavedAdsAlerts)"
}
