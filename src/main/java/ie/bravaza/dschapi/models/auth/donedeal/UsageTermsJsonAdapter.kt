/*
 * Converts UsageTerms to and from JSON and hands the nested marketingPermission object to the
 * adapter that Moshi resolves for MarketingPermission. fromJson collects the three keys into
 * nullable locals, rejects explicit nulls and skips unknown keys. It then fills any absent key
 * from a default UsageTerms. toJson writes all three keys every time and throws on a null value.
 */
package ie.bravaza.dschapi.models.auth.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UsageTermsJsonAdapter(moshi: Moshi) : JsonAdapter<UsageTerms>() {
    /**
     * The key order sets the selectName indices 0, 1 and 2 that the when in fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("acceptedTermsOfUse", "marketingPermission", "recommendationsOptIn")
    /**
     * One Boolean adapter serves both acceptedTermsOfUse and recommendationsOptIn.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "acceptedTermsOfUse")
    private val marketingPermissionAdapter: JsonAdapter<MarketingPermission> = moshi.adapter(MarketingPermission::class.java, emptySet(), "marketingPermission")

    override fun fromJson(reader: JsonReader): UsageTerms {
        var acceptedTerms: Boolean? = null
        var marketingPermission: MarketingPermission? = null
        var recommendations: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> acceptedTerms = booleanAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'acceptedTermsOfUse' was null at ${reader.path}")
                1 -> marketingPermission = marketingPermissionAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'marketingPermission' was null at ${reader.path}")
                2 -> recommendations = booleanAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'recommendationsOptIn' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {"acceptedTermsOfUse":true} the result has acceptedTermsOfUse=true and
        // recommendationsOptIn=false. Its marketingPermission comes from the default: email=false,
        // notification=false, none=true.
        return UsageTerms(
            acceptedTermsOfUse = acceptedTerms ?: UsageTerms().acceptedTermsOfUse,
            marketingPermission = marketingPermission ?: UsageTerms().marketingPermission,
            recommendationsOptIn = recommendations ?: UsageTerms().recommendationsOptIn
        )
    }

    override fun toJson(writer: JsonWriter, value: UsageTerms?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("acceptedTermsOfUse")
        booleanAdapter.toJson(writer, value.acceptedTermsOfUse)
        writer.name("marketingPermission")
        // The nested adapter opens and closes its own object, so the value under this key is a
        // complete JSON object.
        marketingPermissionAdapter.toJson(writer, value.marketingPermission)
        writer.name("recommendationsOptIn")
        booleanAdapter.toJson(writer, value.recommendationsOptIn)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UsageTerms)"
}
