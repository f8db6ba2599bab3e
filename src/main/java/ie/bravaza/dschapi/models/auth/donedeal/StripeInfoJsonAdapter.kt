/*
 * Reads and writes StripeInfo as a JSON object with the keys clientId, accountId and state. Every
 * key is required, unlike in the MarketingPermission and UsageTerms adapters. fromJson throws
 * JsonDataException when a value is JSON null and also when a key never appears. It skips unknown
 * keys and builds the object only after endObject. toJson writes the three strings in a fixed
 * order and rejects a null value, so callers that need nullable handling must wrap the adapter
 * with nullSafe().
 */
package ie.bravaza.dschapi.models.auth.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StripeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<StripeInfo>() {
    /**
     * selectName returns its index from this order: 0 for clientId, 1 for accountId, 2 for state,
     * and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId", "accountId", "state")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientId")

    override fun fromJson(reader: JsonReader): StripeInfo {
        reader.beginObject()
        var clientId: String? = null
        var accountId: String? = null
        var state: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientId = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'clientId' was null at ${reader.path}")
                1 -> accountId = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'accountId' was null at ${reader.path}")
                2 -> state = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'state' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The missing-key checks run after the loop. So {"clientId":"a","state":"b"} is read in
        // full and then fails here on accountId. A duplicated key keeps its last value.
        return StripeInfo(
            clientId = clientId ?: throw JsonDataException("Required property 'clientId' missing at ${reader.path}"),
            accountId = accountId ?: throw JsonDataException("Required property 'accountId' missing at ${reader.path}"),
            state = state ?: throw JsonDataException("Required property 'state' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: StripeInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("accountId")
        stringAdapter.toJson(writer, value.accountId)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StripeInfo)"
}
