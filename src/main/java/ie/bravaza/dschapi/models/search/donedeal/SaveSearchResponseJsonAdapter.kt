/*
 * Converts SaveSearchResponse to and from JSON objects with Moshi. fromJson walks the object's
 * keys once and maps each to a property through a fixed name table. It decodes each value with one
 * of three shared delegate adapters and records which properties appeared, then builds a default
 * instance and copies in only those. toJson writes all sixteen properties in one fixed order
 * through the same delegates, which are resolved once at construction.
 */
package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SaveSearchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SaveSearchResponse>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order. Moving or inserting a name without renumbering the branches
   * would send values into the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alertType", "createDate",
      "deleteDate", "description", "expiryDate", "id", "lastEmailSendDate", "lastPushSendDate",
      "lastSendDate", "name", "notificationFrequency", "notificationType", "pushCount",
      "serialisedSearch", "updateDate", "userId")

  /**
   * One nullable String adapter serves every String property, not only alertType, and a JSON null
   * decodes to null rather than failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alertType")

  /**
   * Looks up the boxed Integer type so that a JSON null can come back as null for id, pushCount
   * and userId, which all share this adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Serves only notificationFrequency; how SaveSearchFrequency values map to JSON is decided by
   * whatever adapter Moshi resolves for that type.
   */
  private val nullableSaveSearchFrequencyAdapter: JsonAdapter<SaveSearchFrequency?> =
      moshi.adapter(SaveSearchFrequency::class.java, emptySet(), "notificationFrequency")

  override fun toString(): String = "GeneratedJsonAdapter(SaveSearchResponse)"

  /**
   * Unknown keys are skipped, and a repeated key overwrites the earlier value. For example, {"id":
   * 7, "extra": true} selects index 5 for id, sets id to 7 and sets its flag, then skips extra
   * through the -1 branch, and returns an instance with id 7 and every other property null.
   */
  override fun fromJson(reader: JsonReader): SaveSearchResponse {
    var alertType: String? = null
    var createDate: String? = null
    var deleteDate: String? = null
    var description: String? = null
    var expiryDate: String? = null
    var id: Int? = null
    var lastEmailSendDate: String? = null
    var lastPushSendDate: String? = null
    var lastSendDate: String? = null
    var name: String? = null
    var notificationFrequency: SaveSearchFrequency? = null
    var notificationType: String? = null
    var pushCount: Int? = null
    var serialisedSearch: String? = null
    var updateDate: String? = null
    var userId: Int? = null

    // Each flag records that its key appeared, even with a JSON null, so the final copy can tell a
    // supplied value from an absent one.
    var `alertType$set`: Boolean = false
    var `createDate$set`: Boolean = false
    var `deleteDate$set`: Boolean = false
    var `description$set`: Boolean = false
    var `expiryDate$set`: Boolean = false
    var `id$set`: Boolean = false
    var `lastEmailSendDate$set`: Boolean = false
    var `lastPushSendDate$set`: Boolean = false
    var `lastSendDate$set`: Boolean = false
    var `name$set`: Boolean = false
    var `notificationFrequency$set`: Boolean = false
    var `notificationType$set`: Boolean = false
    var `pushCount$set`: Boolean = false
    var `serialisedSearch$set`: Boolean = false
    var `updateDate$set`: Boolean = false
    var `userId$set`: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          alertType = nullableStringAdapter.fromJson(reader)
          `alertType$set` = true
        }
        1 -> {
          createDate = nullableStringAdapter.fromJson(reader)
          `createDate$set` = true
        }
        2 -> {
          deleteDate = nullableStringAdapter.fromJson(reader)
          `deleteDate$set` = true
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          `description$set` = true
        }
        4 -> {
          expiryDate = nullableStringAdapter.fromJson(reader)
          `expiryDate$set` = true
        }
        5 -> {
          id = nullableIntAdapter.fromJson(reader)
          `id$set` = true
        }
        6 -> {
          lastEmailSendDate = nullableStringAdapter.fromJson(reader)
          `lastEmailSendDate$set` = true
        }
        7 -> {
          lastPushSendDate = nullableStringAdapter.fromJson(reader)
          `lastPushSendDate$set` = true
        }
        8 -> {
          lastSendDate = nullableStringAdapter.fromJson(reader)
          `lastSendDate$set` = true
        }
        9 -> {
          name = nullableStringAdapter.fromJson(reader)
          `name$set` = true
        }
        10 -> {
          notificationFrequency = nullableSaveSearchFrequencyAdapter.fromJson(reader)
          `notificationFrequency$set` = true
        }
        11 -> {
          notificationType = nullableStringAdapter.fromJson(reader)
          `notificationType$set` = true
        }
        12 -> {
          pushCount = nullableIntAdapter.fromJson(reader)
          `pushCount$set` = true
        }
        13 -> {
          serialisedSearch = nullableStringAdapter.fromJson(reader)
          `serialisedSearch$set` = true
        }
        14 -> {
          updateDate = nullableStringAdapter.fromJson(reader)
          `updateDate$set` = true
        }
        15 -> {
          userId = nullableIntAdapter.fromJson(reader)
          `userId$set` = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value, including nested objects or arrays, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Builds an instance from the constructor defaults, which are all null, as the base that the
    // copy below overrides.
    val result = SaveSearchResponse(
        )
    // Each property takes the decoded value when its flag is set and otherwise keeps the default
    // from result, so a key that is absent from the JSON ends up as that default.
    return result.copy(alertType = if (`alertType$set`) alertType else result.alertType,
        createDate = if (`createDate$set`) createDate else result.createDate,
        deleteDate = if (`deleteDate$set`) deleteDate else result.deleteDate,
        description = if (`description$set`) description else result.description,
        expiryDate = if (`expiryDate$set`) expiryDate else result.expiryDate,
        id = if (`id$set`) id else result.id,
        lastEmailSendDate = if (`lastEmailSendDate$set`) lastEmailSendDate else
            result.lastEmailSendDate,
        lastPushSendDate = if (`lastPushSendDate$set`) lastPushSendDate else
            result.lastPushSendDate,
        lastSendDate = if (`lastSendDate$set`) lastSendDate else result.lastSendDate,
        name = if (`name$set`) name else result.name,
        notificationFrequency = if (`notificationFrequency$set`) notificationFrequency else
            result.notificationFrequency,
        notificationType = if (`notificationType$set`) notificationType else
            result.notificationType,
        pushCount = if (`pushCount$set`) pushCount else result.pushCount,
        serialisedSearch = if (`serialisedSearch$set`) serialisedSearch else
            result.serialisedSearch,
        updateDate = if (`updateDate$set`) updateDate else result.updateDate,
        userId = if (`userId$set`) userId else result.userId)
  }

  /**
   * Issues a write call for every property, including null ones. Whether a null pair appears in
   * the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: SaveSearchResponse?) {
    // A null top-level value is rejected rather than written as JSON null; callers that need JSON
    // null use the nullSafe wrapper that this message names.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are emitted in the same order as the options table, so the output field order is fixed
    // whatever order the input had.
    writer.beginObject()
    writer.name("alertType")
    nullableStringAdapter.toJson(writer, value.alertType)
    writer.name("createDate")
    nullableStringAdapter.toJson(writer, value.createDate)
    writer.name("deleteDate")
    nullableStringAdapter.toJson(writer, value.deleteDate)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("expiryDate")
    nullableStringAdapter.toJson(writer, value.expiryDate)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("lastEmailSendDate")
    nullableStringAdapter.toJson(writer, value.lastEmailSendDate)
    writer.name("lastPushSendDate")
    nullableStringAdapter.toJson(writer, value.lastPushSendDate)
    writer.name("lastSendDate")
    nullableStringAdapter.toJson(writer, value.lastSendDate)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("notificationFrequency")
    nullableSaveSearchFrequencyAdapter.toJson(writer, value.notificationFrequency)
    writer.name("notificationType")
    nullableStringAdapter.toJson(writer, value.notificationType)
    writer.name("pushCount")
    nullableIntAdapter.toJson(writer, value.pushCount)
    writer.name("serialisedSearch")
    nullableStringAdapter.toJson(writer, value.serialisedSearch)
    writer.name("updateDate")
    nullableStringAdapter.toJson(writer, value.updateDate)
    writer.name("userId")
    nullableIntAdapter.toJson(writer, value.userId)
    writer.endObject()
  }
}
