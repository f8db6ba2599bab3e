/*
 * Converts SavedReply to and from JSON with Moshi. Every field is optional, so reading maps each
 * recognised key to its local through the options index and skips unknown keys. The object is then
 * built with nulls for anything absent or null, and missing data never causes a failure. Writing
 * emits all eight keys in the options order.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SavedReplyJsonAdapter(moshi: Moshi) : JsonAdapter<SavedReply>() {
    
    /**
     * The index order here is the case order in fromJson, running from email at 0 to
     * propertyToSell at 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email", "message", "firstName", "lastName", "phone", "buyerType",
        "mortgageApproved", "propertyToSell"
    )
    
    /**
     * This one String adapter is shared by all five text fields at indices 0 to 4.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")
    
    private val nullableFundPurchaseEnumAdapter: JsonAdapter<FundPurchaseEnum?> =
        moshi.adapter(FundPurchaseEnum::class.java, emptySet(), "buyerType")
    
    /**
     * javaObjectType asks for the boxed java.lang.Boolean, whose Moshi adapter reads JSON null as
     * null instead of failing. Both yes/no fields share this adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mortgageApproved")
    
    /**
     * 21 characters of prefix, 10 of class name and 1 closing parenthesis give the capacity of 32.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SavedReply").append(')')
    }
    
    override fun fromJson(reader: JsonReader): SavedReply {
        var email: String?
        var message: String?
        var firstName: String?
        var lastName: String?
        var phone: String?
        var buyerType: FundPurchaseEnum?
        var mortgageApproved: Boolean?
        var propertyToSell: Boolean?
        reader.beginObject()
        email = null
        message = null
        firstName = null
        lastName = null
        phone = null
        buyerType = null
        mortgageApproved = null
        propertyToSell = null
        // A repeated key overwrites the earlier value. A key given as JSON null leaves its field
        // null, just like an absent key.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                
                0 -> email = this.nullableStringAdapter.fromJson(reader)
                1 -> message = this.nullableStringAdapter.fromJson(reader)
                2 -> firstName = this.nullableStringAdapter.fromJson(reader)
                3 -> lastName = this.nullableStringAdapter.fromJson(reader)
                4 -> phone = this.nullableStringAdapter.fromJson(reader)
                5 -> buyerType = this.nullableFundPurchaseEnumAdapter.fromJson(reader)
                6 -> mortgageApproved = this.nullableBooleanAdapter.fromJson(reader)
                7 -> propertyToSell = this.nullableBooleanAdapter.fromJson(reader)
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
     * Each property, null or not, is handed to its adapter after its name, in the same order as
     * the options table.
     */
    override fun toJson(writer: JsonWriter, value_: SavedReply?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        this.nullableStringAdapter.toJson(writer, value_.email)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value_.message)
        writer.name("firstName")
        this.nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        this.nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("phone")
        this.nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("buyerType")
        this.nullableFundPurchaseEnumAdapter.toJson(writer, value_.buyerType)
        writer.name("mortgageApproved")
        this.nullableBooleanAdapter.toJson(writer, value_.mortgageApproved)
        writer.name("propertyToSell")
        this.nullableBooleanAdapter.toJson(writer, value_.propertyToSell)
        writer.endObject()
    }
}
