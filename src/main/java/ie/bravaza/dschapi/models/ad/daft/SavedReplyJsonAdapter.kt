/*
 * Converts SavedReply values to and from JSON objects with Moshi. fromJson walks the object's
 * members, matches each name against the options table by index and hands the value to one of
 * three nullable delegate adapters, then builds SavedReply from the collected locals. toJson
 * writes the same eight keys in a fixed order. Every field is optional, so a missing or null
 * member leaves that property null.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi

class SavedReplyJsonAdapter(moshi: Moshi) : JsonAdapter<SavedReply>() {
    /**
     * Position in this list is the index selectName returns, so the fromJson branches must match
     * it. For example, 0 is email and 7 is propertyToSell, and a new key needs a branch with the
     * next number.
     */
    private val options: Options = Options.of(
        "email",
        "message",
        "firstName",
        "lastName",
        "phone",
        "buyerType",
        "mortgageApproved",
        "propertyToSell"
    )
    /**
     * One delegate serves all five string fields. The field name argument only labels Moshi's
     * lookup errors, so "email" here does not tie the adapter to that field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "email"
    )
    private val nullableFundPurchaseEnumAdapter: JsonAdapter<FundPurchaseEnum?> =
        moshi.adapter(
            FundPurchaseEnum::class.java,
            emptySet(),
            "buyerType"
        )
    /**
     * javaObjectType asks for the boxed Boolean, whose adapter accepts JSON null. The same
     * delegate also reads propertyToSell.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "mortgageApproved"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(SavedReply)"
    }

    /**
     * Keys may arrive in any order. A repeated key overwrites the earlier value, and a key absent
     * from the object leaves its local null.
     */
    override fun fromJson(reader: JsonReader): SavedReply {
        var email: String? = null
        var message: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phone: String? = null
        var buyerType: FundPurchaseEnum? = null
        var mortgageApproved: Boolean? = null
        var propertyToSell: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = nullableStringAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> firstName = nullableStringAdapter.fromJson(reader)
                3 -> lastName = nullableStringAdapter.fromJson(reader)
                4 -> phone = nullableStringAdapter.fromJson(reader)
                5 -> buyerType = nullableFundPurchaseEnumAdapter.fromJson(reader)
                6 -> mortgageApproved = nullableBooleanAdapter.fromJson(reader)
                7 -> propertyToSell = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, so the loop resumes at
                    // the next member.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SavedReply(
            email = email,
            message = message,
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            buyerType = buyerType,
            mortgageApproved = mortgageApproved,
            propertyToSell = propertyToSell
        )
    }

    /**
     * Writes all eight names. A null property makes the delegate emit a JSON null, so whether that
     * key appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: SavedReply?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("buyerType")
        nullableFundPurchaseEnumAdapter.toJson(writer, value.buyerType)
        writer.name("mortgageApproved")
        nullableBooleanAdapter.toJson(writer, value.mortgageApproved)
        writer.name("propertyToSell")
        nullableBooleanAdapter.toJson(writer, value.propertyToSell)
        writer.endObject()
    }
}
