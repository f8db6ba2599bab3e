/*
 * Reads and writes CreateBidderBody as JSON. fromJson collects each known key into a local and
 * tracks in a bit mask which of the two defaulted fields appeared. It then calls either the plain
 * constructor or Kotlin's default-argument constructor through reflection. All four strings share
 * one String adapter, and the reflective constructor is looked up once and kept in constructorRef
 * for later calls. toJson writes all six keys in declaration order.
 */
package com.tornemex.ie.network.models.ad.daft.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CreateBidderBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateBidderBody>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("email", "firstName", "lastName", "phone", "buyerType", "purchaseType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    private val nullableBuyerTypeAdapter: JsonAdapter<BuyerType?> = moshi.adapter(BuyerType::class.java,
            emptySet(), "buyerType")

    private val nullablePurchaseTypeAdapter: JsonAdapter<PurchaseType?> = moshi.adapter(PurchaseType::class.java,
            emptySet(), "purchaseType")

    /**
     * This is cached after the first lookup and is volatile so other threads see the stored value.
     * Concurrent first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CreateBidderBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CreateBidderBody)"

    override fun fromJson(reader: JsonReader): CreateBidderBody {
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phone: String? = null
        var buyerType: BuyerType? = null
        var purchaseType: PurchaseType? = null
        // All bits start set. Bit n stands for constructor parameter n and stays set while that
        // parameter should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName",
                        reader)
                2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName",
                        reader)
                3 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
                4 -> {
                    buyerType = nullableBuyerTypeAdapter.fromJson(reader)
                    // buyerType is parameter 4, so this clears bit 4 (0x10). The bit is cleared
                    // even when the JSON value is null, and that null is then passed explicitly.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    purchaseType = nullablePurchaseTypeAdapter.fromJson(reader)
                    // purchaseType is parameter 5, so this clears bit 5 (0x20).
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffcf is -1 with bits 4 and 5 cleared, so this branch runs only when both optional
        // keys were present and no default is needed.
        if (mask0 == 0xffffffcf.toInt()) {
            return CreateBidderBody(
                    email = email ?: throw Util.missingProperty("email", "email", reader),
                    firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                    lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                    phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
                    buyerType = buyerType,
                    purchaseType = purchaseType
            )
        } else {
            // Kotlin's default-argument constructor takes the six fields, the mask and a marker
            // argument. For example, JSON with buyerType but no purchaseType gives mask
            // 0xffffffef, so bit 5 is still set and purchaseType gets its default null.
            val localConstructor: Constructor<CreateBidderBody> = this.constructorRef ?: CreateBidderBody::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, BuyerType::class.java,
                    PurchaseType::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The required strings are still checked before the call, so a missing email throws
            // missingProperty on this path too. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                    email ?: throw Util.missingProperty("email", "email", reader),
                    firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                    lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                    phone ?: throw Util.missingProperty("phone", "phone", reader),
                    buyerType,
                    purchaseType,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateBidderBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        // A null buyerType or purchaseType is written as a JSON null, which the writer drops
        // unless its serializeNulls setting is on.
        writer.name("buyerType")
        nullableBuyerTypeAdapter.toJson(writer, value_.buyerType)
        writer.name("purchaseType")
        nullablePurchaseTypeAdapter.toJson(writer, value_.purchaseType)
        writer.endObject()
    }
}
