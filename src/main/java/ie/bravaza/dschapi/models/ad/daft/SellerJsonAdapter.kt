/*
 * Converts Seller values to and from JSON objects with Moshi, enforcing which members may be null.
 * fromJson reads members in any order into nullable locals and fails at once if name or sellerType
 * is an explicit JSON null. After the object closes, it fails if sellerType never appeared, while
 * an absent name becomes an empty string. toJson writes all twelve keys in the order of the
 * options table, using a non-null adapter for name and sellerType and nullable delegates for the
 * rest.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonDataException

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi

class SellerJsonAdapter(moshi: Moshi) : JsonAdapter<Seller>() {
    /**
     * selectName returns the position in this list, so the fromJson branches, 0 for name through
     * 11 for premierPartnerSeller, must keep this order.
     */
    private val options: Options = Options.of(
        "name",
        "sellerType",
        "phone",
        "alternativePhone",
        "profileImage",
        "branch",
        "standardLogo",
        "showContactForm",
        "squareLogo",
        "backgroundColour",
        "licenceNumber",
        "premierPartnerSeller"
    )
    /**
     * Although typed non-null, this adapter still yields null when it reads a JSON null. fromJson
     * turns that null into an error for name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )
    private val sellerTypeAdapter: JsonAdapter<SellerType> = moshi.adapter(
        SellerType::class.java, emptySet(), "sellerType"
    )
    /**
     * Shared by all eight nullable string fields, from phone through licenceNumber.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "phone"
    )
    /**
     * The boxed Boolean is used so a JSON null reads as null. The same delegate serves both
     * showContactForm and premierPartnerSeller.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "showContactForm"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Seller)"

    override fun fromJson(reader: JsonReader): Seller {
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
                    name = stringAdapter.fromJson(reader)
                    // An explicit null is rejected here, unlike an absent name, which falls back
                    // to an empty string below. reader.path in the message locates the member just
                    // read.
                    if (name == null) {
                        throw JsonDataException(
                            "Non-null value 'name' was null at " + reader.path
                        )
                    }
                }
                1 -> {
                    sellerType = sellerTypeAdapter.fromJson(reader)
                    // Follows the same rule as name, except that sellerType has no fallback when
                    // it is absent.
                    if (sellerType == null) {
                        throw JsonDataException(
                            "Non-null value 'sellerType' was null at " + reader.path
                        )
                    }
                }
                2 -> phone = nullableStringAdapter.fromJson(reader)
                3 -> alternativePhone = nullableStringAdapter.fromJson(reader)
                4 -> profileImage = nullableStringAdapter.fromJson(reader)
                5 -> branch = nullableStringAdapter.fromJson(reader)
                6 -> standardLogo = nullableStringAdapter.fromJson(reader)
                7 -> showContactForm = nullableBooleanAdapter.fromJson(reader)
                8 -> squareLogo = nullableStringAdapter.fromJson(reader)
                9 -> backgroundColour = nullableStringAdapter.fromJson(reader)
                10 -> licenceNumber = nullableStringAdapter.fromJson(reader)
                11 -> premierPartnerSeller = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built only after endObject, so the whole object is consumed first and a
        // missing sellerType throws with the object's path. The constructor takes Seller's default
        // name and copy then replaces it. For example, an object with sellerType but no name
        // yields name "", while "name":"A" yields "A".
        return Seller(
            sellerType = sellerType ?: throw JsonDataException(
                "Required property 'sellerType' missing at " + reader.path
            ),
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
        ).copy(name = name ?: "")
    }

    /**
     * name is never null on a Seller, so stringAdapter always writes a string for it. Nullable
     * fields pass through delegates that emit JSON null, which is kept or dropped according to the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Seller?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("sellerType")
        sellerTypeAdapter.toJson(writer, value.sellerType)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("alternativePhone")
        nullableStringAdapter.toJson(writer, value.alternativePhone)
        writer.name("profileImage")
        nullableStringAdapter.toJson(writer, value.profileImage)
        writer.name("branch")
        nullableStringAdapter.toJson(writer, value.branch)
        writer.name("standardLogo")
        nullableStringAdapter.toJson(writer, value.standardLogo)
        writer.name("showContactForm")
        nullableBooleanAdapter.toJson(writer, value.showContactForm)
        writer.name("squareLogo")
        nullableStringAdapter.toJson(writer, value.squareLogo)
        writer.name("backgroundColour")
        nullableStringAdapter.toJson(writer, value.backgroundColour)
        writer.name("licenceNumber")
        nullableStringAdapter.toJson(writer, value.licenceNumber)
        writer.name("premierPartnerSeller")
        nullableBooleanAdapter.toJson(writer, value.premierPartnerSeller)
        writer.endObject()
    }
}
