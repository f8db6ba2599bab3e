/*
 * Converts DHUser to and from JSON objects using Moshi. Each field is handled by a per-type
 * adapter that is fetched from the Moshi instance once, at construction. Reading matches each key
 * against a fixed options table by index and records which fields appeared. It then builds a
 * default DHUser and overwrites only those fields, so missing keys keep the class defaults.
 * Writing emits the seven keys in a fixed order.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DHUserJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DHUser>() {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson match. For example, 0 is "dealer" and 6 is "userId", so reordering this
     * list alone would route values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dealer",
            "email",
            "hasLoggedIn",
            "logoUrl",
            "name",
            "phone",
            "userId")

    private val nullableDealerAdapter: JsonAdapter<Dealer?> =
            moshi.adapter<Dealer?>(Dealer::class.java, emptySet(), "dealer")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "email")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "hasLoggedIn")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "userId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(DHUser)"
    }

    override fun fromJson(reader: JsonReader): DHUser {
        var dealer: Dealer? = null
        var email: String? = null
        // hasLoggedIn and userId have no _set flag because a JSON null for them throws, so a null
        // here can only mean the key was absent.
        var hasLoggedIn: Boolean? = null
        var logoUrl: String? = null
        var name: String? = null
        var phone: String? = null
        var userId: Int? = null
        // These flags tell an explicit JSON null apart from a missing key: {"email":null} sets
        // email to null, while omitting "email" keeps DHUser's default.
        var dealer_set = false
        var email_set = false
        var logoUrl_set = false
        var name_set = false
        var phone_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dealer = nullableDealerAdapter.fromJson(reader)
                    dealer_set = true
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    email_set = true
                }
                2 -> hasLoggedIn = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'hasLoggedIn' was null at ${reader.path}")
                3 -> {
                    logoUrl = nullableStringAdapter.fromJson(reader)
                    logoUrl_set = true
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    name_set = true
                }
                5 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    phone_set = true
                }
                6 -> userId = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'userId' was null at ${reader.path}")
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next key;
                    // otherwise the loop would try to read the unknown value as a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This needs DHUser to have a no-argument constructor and mutable properties, because
        // fields are assigned after creation.
        return DHUser().apply {
            this.dealer = if (dealer_set) dealer else this.dealer
            this.email = if (email_set) email else this.email
            // If {"hasLoggedIn":true} is read, true is stored; if the key is absent, the local
            // stays null and the default from DHUser() is kept.
            this.hasLoggedIn = hasLoggedIn ?: this.hasLoggedIn
            this.logoUrl = if (logoUrl_set) logoUrl else this.logoUrl
            this.name = if (name_set) name else this.name
            this.phone = if (phone_set) phone else this.phone
            this.userId = userId ?: this.userId
        }
    }

    override fun toJson(writer: JsonWriter, value_: DHUser?) {
        // Nullable DHUser values must go through a nullSafe wrapper, because this method requires
        // a non-null object.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dealer")
        nullableDealerAdapter.toJson(writer, value_.dealer)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("hasLoggedIn")
        booleanAdapter.toJson(writer, value_.hasLoggedIn)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("userId")
        intAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
