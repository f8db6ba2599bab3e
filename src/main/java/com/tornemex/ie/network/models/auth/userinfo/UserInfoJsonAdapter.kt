/*
 * Converts UserInfo to and from JSON with Moshi, handing each field to a per-type adapter that is
 * resolved once in the constructor. fromJson walks the object's keys and matches each against the
 * options table by index. It keeps the value for each field in a local, and only after the object
 * closes does it check the required fields and build the UserInfo. toJson writes all sixteen
 * fields in the table's order. Twelve fields must be non-null, while verifiedPhone, consent,
 * userAttributes and segments may be absent or null.
 */
package com.tornemex.ie.network.models.auth.userinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * Each name's position here is the index selectName returns, and the when branches in fromJson
     * rely on this order. Inserting a name shifts every later branch; for example, a "createdAt"
     * key currently yields 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userId",
        "legacyId",
        "username",
        "name",
        "email",
        "description",
        "verifiedPhone",
        "verified",
        "phoneVerified",
        "createdAt",
        "updatedAt",
        "contactInfo",
        "consent",
        "origin",
        "userAttributes",
        "segments"
    )

    /**
     * Each of these adapters is shared by every field of its value type, and the field name passed
     * is just the first field that uses it. This one serves userId and legacyId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

    /**
     * Serves username, name, email, description and origin. The check after each read rejects a
     * JSON null that comes back from it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "username")

    /**
     * Same value type as stringAdapter, but its result for verifiedPhone is stored without a null
     * check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "verifiedPhone")

    /**
     * Shared by verified and phoneVerified; longAdapter below likewise serves createdAt and
     * updatedAt.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "verified")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "createdAt")

    private val contactInfoAdapter: JsonAdapter<ContactInfo> =
        moshi.adapter(ContactInfo::class.java, emptySet(), "contactInfo")

    private val nullableConsentAdapter: JsonAdapter<Consent?> =
        moshi.adapter(Consent::class.java, emptySet(), "consent")

    /**
     * Built from a parameterized List<UserAttributes> type so that Moshi can find the element
     * adapter; the resulting list may be null.
     */
    private val nullableListOfUserAttributesAdapter: JsonAdapter<List<UserAttributes>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UserAttributes::class.java),
            emptySet(),
            "userAttributes"
        )

    /**
     * Types.arrayOf yields the Array<UserSegments> type, so each element string goes through
     * Moshi's enum handling for UserSegments.
     */
    private val nullableArrayOfUserSegmentsAdapter: JsonAdapter<Array<UserSegments>?> =
        moshi.adapter(
            Types.arrayOf(UserSegments::class.java),
            emptySet(),
            "segments"
        )

    /**
     * Capacity 30 is exactly the length of "GeneratedJsonAdapter(UserInfo)": 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): UserInfo? {
        // Every local starts null, so for a required field null means "not seen yet". A key
        // repeated in the input overwrites the earlier value.
        var userId: Int? = null
        var legacyId: Int? = null
        var username: String? = null
        var name: String? = null
        var email: String? = null
        var description: String? = null
        var verifiedPhone: String? = null
        var verified: Boolean? = null
        var phoneVerified: Boolean? = null
        var createdAt: Long? = null
        var updatedAt: Long? = null
        var contactInfo: ContactInfo? = null
        var consent: Consent? = null
        var origin: String? = null
        var userAttributes: List<UserAttributes>? = null
        var segments: Array<UserSegments>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key that is present with a null value fails at once with
                // unexpectedNull. A required key that is absent fails later, with missingProperty.
                0 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) throw Util.unexpectedNull("userId", "userId", reader)
                }

                1 -> {
                    legacyId = intAdapter.fromJson(reader)
                    if (legacyId == null) throw Util.unexpectedNull("legacyId", "legacyId", reader)
                }

                2 -> {
                    username = stringAdapter.fromJson(reader)
                    if (username == null) throw Util.unexpectedNull("username", "username", reader)
                }

                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                }

                4 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) throw Util.unexpectedNull("email", "email", reader)
                }

                5 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull(
                            "description", "description", reader
                        )
                    }
                }

                // For a nullable field, a JSON null and a missing key both leave the value null.
                6 -> verifiedPhone = nullableStringAdapter.fromJson(reader)
                7 -> {
                    verified = booleanAdapter.fromJson(reader)
                    if (verified == null) {
                        throw Util.unexpectedNull(
                            "verified",
                            "verified",
                            reader
                        )
                    }
                }

                8 -> {
                    phoneVerified = booleanAdapter.fromJson(reader)
                    if (phoneVerified == null) {
                        throw Util.unexpectedNull(
                            "phoneVerified", "phoneVerified", reader
                        )
                    }
                }

                9 -> {
                    createdAt = longAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull(
                            "createdAt","createdAt",reader)
                    }
                }

                10 -> {
                    updatedAt = longAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw Util.unexpectedNull(
                            "updatedAt",
                            "updatedAt",
                            reader
                        )
                    }
                }

                11 -> {
                    contactInfo = contactInfoAdapter.fromJson(reader)
                    if (contactInfo == null) {
                        throw Util.unexpectedNull("contactInfo", "contactInfo", reader)
                    }
                }

                // Consent may be null or absent, just like verifiedPhone.
                12 -> consent = nullableConsentAdapter.fromJson(reader)
                13 -> {
                    origin = stringAdapter.fromJson(reader)
                    if (origin == null) throw Util.unexpectedNull("origin", "origin", reader)
                }

                // The list and array fields are stored without null checks, so a null or missing
                // value stays null.
                14 -> userAttributes = nullableListOfUserAttributesAdapter.fromJson(reader)
                15 -> segments = nullableArrayOfUserSegmentsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped. skipName consumes the name and skipValue the whole
                    // value, nested content included, so the next hasNext call starts at the
                    // following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the whole object is consumed, so keys may arrive
        // in any order.
        reader.endObject()
        // Each check also smart-casts its local to non-null for the constructor call. When several
        // fields are missing, the first one in this order is reported.
        if (userId == null) throw Util.missingProperty("userId", "userId", reader)
        if (legacyId == null) throw Util.missingProperty("legacyId", "legacyId", reader)
        if (username == null) throw Util.missingProperty("username", "username", reader)
        if (name == null) throw Util.missingProperty("name", "name", reader)
        if (email == null) throw Util.missingProperty("email", "email", reader)
        if (description == null) throw Util.missingProperty("description", "description", reader)
        if (verified == null) throw Util.missingProperty("verified", "verified", reader)
        if (phoneVerified == null) throw Util.missingProperty(
            "phoneVerified", "phoneVerified", reader)
        if (createdAt == null) throw Util.missingProperty("createdAt", "createdAt", reader)
        if (updatedAt == null) throw Util.missingProperty("updatedAt", "updatedAt", reader)
        if (contactInfo == null) throw Util.missingProperty("contactInfo", "contactInfo", reader)
        if (origin == null) throw Util.missingProperty("origin", "origin", reader)
        // The four nullable fields are passed through as read, so each is null if its key was
        // absent.
        return UserInfo(
            userId = userId,
            legacyId = legacyId,
            username = username,
            name = name,
            email = email,
            description = description,
            verifiedPhone = verifiedPhone,
            verified = verified,
            phoneVerified = phoneVerified,
            createdAt = createdAt,
            updatedAt = updatedAt,
            contactInfo = contactInfo,
            consent = consent,
            origin = origin,
            userAttributes = userAttributes,
            segments = segments,
        )
    }

    /**
     * Writes every field in table order, regardless of which keys were present when the value was
     * read.
     */
    override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        // Callers that need null support wrap this adapter with nullSafe(), which handles a null
        // before this method runs.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("userId")
        intAdapter.toJson(writer, value_.userId)
        writer.name("legacyId")
        intAdapter.toJson(writer, value_.legacyId)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("verifiedPhone")
        // Nullable values are passed on as null, and whether the name is kept then depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.verifiedPhone)
        writer.name("verified")
        booleanAdapter.toJson(writer, value_.verified)
        writer.name("phoneVerified")
        booleanAdapter.toJson(writer, value_.phoneVerified)
        writer.name("createdAt")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        longAdapter.toJson(writer, value_.updatedAt)
        writer.name("contactInfo")
        contactInfoAdapter.toJson(writer, value_.contactInfo)
        writer.name("consent")
        nullableConsentAdapter.toJson(writer, value_.consent)
        writer.name("origin")
        stringAdapter.toJson(writer, value_.origin)
        writer.name("userAttributes")
        nullableListOfUserAttributesAdapter.toJson(writer, value_.userAttributes)
        writer.name("segments")
        nullableArrayOfUserSegmentsAdapter.toJson(writer, value_.segments)
        writer.endObject()
    }
}
