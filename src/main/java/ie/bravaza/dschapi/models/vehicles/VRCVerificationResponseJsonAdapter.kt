/*
 * Converts a VRC verification response to and from a seven-key JSON object. fromJson reads each
 * known key through a delegate adapter chosen by its index in options. It then creates a response
 * with the no-argument constructor and assigns only the properties whose keys appeared, so absent
 * keys keep the constructor defaults. verified and code go through primitive adapters and are
 * rejected when null, while the other five keys accept null. toJson writes all seven keys in the
 * order of options.
 */
package ie.bravaza.dschapi.models.vehicles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

@Suppress("unused", "PropertyName", "LocalVariableName")
internal class VRCVerificationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VRCVerificationResponse>() {
    /**
     * The branch numbers in fromJson are positions in this list, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "verified",
        "verificationResultTip",
        "code",
        "field",
        "message",
        "status",
        "statusMessage"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "isVerified"
    )

    private val nullableExtraTextInfoAdapter: JsonAdapter<ExtraTextInfo?> =
        moshi.adapter(ExtraTextInfo::class.java, emptySet(), "verificationResultTip")

    /**
     * The int adapter backs code, which fromJson refuses to accept as null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "code"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "field"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(VRCVerificationResponse)"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): VRCVerificationResponse {
        reader.beginObject()
        var isVerified: Boolean? = null
        var verificationResultTip: ExtraTextInfo? = null
        var code: Int? = null
        var field: String? = null
        var message: String? = null
        var status: String? = null
        var statusMessage: String? = null
        // isVerified and code need no *Set flag: they are non-null whenever their key was read, so
        // null on its own means the key was absent.
        var verificationResultTipSet = 0
        var fieldSet = 0
        var messageSet = 0
        var statusSet = 0
        var statusMessageSet = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isVerified = booleanAdapter.fromJson(reader)
                    // A null verified value aborts the parse, and the message carries the JSON
                    // path, such as $.verified.
                    if (isVerified == null) {
                        throw JsonDataException(
                            ("Non-null value 'isVerified' was null at "
                                    + reader.getPath())
                        )
                    }
                }
                1 -> {
                    verificationResultTip = nullableExtraTextInfoAdapter.fromJson(reader)
                    verificationResultTipSet = 1
                }
                2 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        throw JsonDataException(
                            ("Non-null value 'code' was null at "
                                    + reader.getPath())
                        )
                    }
                }
                3 -> {
                    field = nullableStringAdapter.fromJson(reader)
                    fieldSet = 1
                }
                4 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = 1
                }
                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = 1
                }
                6 -> {
                    statusMessage = nullableStringAdapter.fromJson(reader)
                    statusMessageSet = 1
                }
            }
        }
        reader.endObject()
        // Properties are assigned after construction, so every assigned property must be writable.
        // For example, {"verified":true} sets only isVerified and leaves code and the strings at
        // their defaults.
        val _result = VRCVerificationResponse()
        if (isVerified != null) {
            _result.isVerified =
                isVerified
        }
        // An explicit JSON null for verificationResultTip still overwrites the default, because
        // the flag decides, not the value.
        if (verificationResultTipSet != 0) {
            _result.verificationResultTip =
                verificationResultTip
        }
        if (code != null) {
            _result.code =
                code
        }
        if (fieldSet != 0) {
            _result.field = field
        }
        if (messageSet != 0) {
            _result.message = message
        }
        if (statusSet != 0) {
            _result.status = status
        }
        if (statusMessageSet != 0) {
            _result.statusMessage = statusMessage
        }
        return _result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: VRCVerificationResponse?) {
        // A null response is refused rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verified")
        booleanAdapter.toJson(writer, value_.isVerified)
        writer.name("verificationResultTip")
        nullableExtraTextInfoAdapter.toJson(writer, value_.verificationResultTip)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("field")
        nullableStringAdapter.toJson(writer, value_.field)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value_.statusMessage)
        writer.endObject()
    }
}
