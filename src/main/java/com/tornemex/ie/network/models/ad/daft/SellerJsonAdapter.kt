/*
 * Converts Seller objects to and from JSON objects for Moshi. Each property's value goes through
 * an adapter for its type, and these adapters are looked up once from the Moshi instance when this
 * adapter is built. Reading matches each key against a fixed name table and keeps the values in
 * local variables. It then builds a Seller through its primary constructor or, when "name" is
 * absent, through Kotlin's synthetic defaults constructor, which is found by reflection and
 * cached. Writing emits all twelve keys in a fixed order.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SellerJsonAdapter(moshi: Moshi) : JsonAdapter<Seller>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep this order; a key not in the table yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "sellerType", "phone", "alternativePhone", "profileImage", "branch", "standardLogo",
            "showContactForm", "squareLogo", "backgroundColour", "licenceNumber",
            "premierPartnerSeller")

    /**
     * Used only for name; a JSON null read through it is rejected in fromJson rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val sellerTypeAdapter: JsonAdapter<SellerType> =
            moshi.adapter(SellerType::class.java, emptySet(), "sellerType")

    /**
     * Looks up the same String type as stringAdapter; the only difference is that fromJson keeps a
     * null result for the optional string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "phone")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null can be held for showContactForm
     * and premierPartnerSeller.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showContactForm")

    @Volatile
    private var constructorRef: Constructor<Seller>? = null

    /**
     * The capacity 28 is the exact length of the result, GeneratedJsonAdapter(Seller): 21 + 6 + 1
     * characters.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Seller").append(')')
    }

    override fun fromJson(reader: JsonReader): Seller {
        // Bit mask of parameters left to their defaults; only "name" has one.
        var constructorSetterCount = -1
        // All locals start null, so a key missing from the JSON and one given as JSON null both
        // leave an optional field null; a repeated key overwrites the earlier value.
        var name: String? = null
        var sellerType: SellerType? = null
        var phone: String? = null
        var alternativePhone: String? = null
        var profileImage: String? = null
        var branch: String? = null
        var standardLogo: String? = null
        var showContactForm: Boolean? = null
        var squareLogo: String? = null
        var backgroundColour: String? = null
        var licenceNumber: String? = null
        var premierPartnerSeller: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    // Clearing bit 0 turns -1 into -2, marking that name was supplied and its
                    // default is not needed.
                    constructorSetterCount = constructorSetterCount and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null is rejected here, while an absent sellerType is only detected
                    // after the whole object has been read.
                    sellerType = sellerTypeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sellerType", "sellerType", reader)
                }
                2 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    alternativePhone = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    profileImage = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    branch = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    standardLogo = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    showContactForm = nullableBooleanAdapter.fromJson(reader)
                }
                8 -> {
                    squareLogo = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    backgroundColour = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    licenceNumber = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    premierPartnerSeller = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"A","sellerType":"PRIVATE_USER"} ends with -2 and takes this direct
        // path; without "name" the mask stays -1 and the reflective path applies the default.
        if (constructorSetterCount == -2) {
            return Seller(
                name = name as String,
                sellerType = sellerType ?: throw Util.missingProperty("sellerType",
                        "sellerType", reader),
                phone = phone,
                alternativePhone = alternativePhone,
                profileImage = profileImage,
                branch = branch,
                standardLogo = standardLogo,
                showContactForm = showContactForm,
                squareLogo = squareLogo,
                backgroundColour = backgroundColour,
                licenceNumber = licenceNumber,
                premierPartnerSeller = premierPartnerSeller
            )
        } else {
            // The signature is the twelve property types, then the Int mask and the
            // DefaultConstructorMarker parameter that Kotlin adds to constructors with default
            // arguments.
            val localConstructor: Constructor<Seller> = this.constructorRef ?: Seller::class.java.getDeclaredConstructor(String::class.java, SellerType::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // With bit 0 still set in the mask, the constructor substitutes "" for the null name
            // passed here; the marker argument is always null.
            return localConstructor.newInstance(
                name,
                sellerType ?: throw Util.missingProperty("sellerType", "sellerType", reader),
                phone,
                alternativePhone,
                profileImage,
                branch,
                standardLogo,
                showContactForm,
                squareLogo,
                backgroundColour,
                licenceNumber,
                premierPartnerSeller,
                constructorSetterCount,
                /*DefaultConstructorMarker*/ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Seller?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and optional values are handed
        // to the nullable adapters even when null.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("sellerType")
        sellerTypeAdapter.toJson(writer, value_.sellerType)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("alternativePhone")
        nullableStringAdapter.toJson(writer, value_.alternativePhone)
        writer.name("profileImage")
        nullableStringAdapter.toJson(writer, value_.profileImage)
        writer.name("branch")
        nullableStringAdapter.toJson(writer, value_.branch)
        writer.name("standardLogo")
        nullableStringAdapter.toJson(writer, value_.standardLogo)
        writer.name("showContactForm")
        nullableBooleanAdapter.toJson(writer, value_.showContactForm)
        writer.name("squareLogo")
        nullableStringAdapter.toJson(writer, value_.squareLogo)
        writer.name("backgroundColour")
        nullableStringAdapter.toJson(writer, value_.backgroundColour)
        writer.name("licenceNumber")
        nullableStringAdapter.toJson(writer, value_.licenceNumber)
        writer.name("premierPartnerSeller")
        nullableBooleanAdapter.toJson(writer, value_.premierPartnerSeller)
        writer.endObject()
    }
}
