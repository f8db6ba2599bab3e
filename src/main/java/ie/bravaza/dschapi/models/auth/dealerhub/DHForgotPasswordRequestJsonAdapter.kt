/*
 * Converts DHForgotPasswordRequest to and from a JSON object with a single "email" key. fromJson
 * reads keys in any order and skips unknown ones, then copies a default instance, taking email
 * only if the key was present. toJson always writes the key.
 */
package ie.bravaza.dschapi.models.auth.dealerhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DHForgotPasswordRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<DHForgotPasswordRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "email")

  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("DHForgotPasswordRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): DHForgotPasswordRequest {
    var email: String? = null
    // Tracks whether the key appeared, so an explicit JSON null replaces the default while a
    // missing key keeps it.
    var emailSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = nullableStringAdapter.fromJson(reader)
          emailSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val instance = DHForgotPasswordRequest()
    return instance.copy(
        email = if (emailSet) email else instance.email
    )
  }

  override fun toJson(writer: JsonWriter, value: DHForgotPasswordRequest?) {
    // Null values are rejected; callers that want null output wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
