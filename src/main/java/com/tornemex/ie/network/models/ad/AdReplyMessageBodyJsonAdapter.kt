/*
 * Converts AdReplyMessageBody to and from JSON with Moshi, handing each value to a per-type
 * adapter taken from the Moshi instance when the adapter is built. fromJson gathers values into
 * locals in whatever order the keys arrive. It fails on nulls or missing keys for the non-nullable
 * properties, and uses a bitmask to record which of the four defaulted parameters were present. If
 * all four were present it calls the constructor directly. Otherwise it calls the Kotlin defaults
 * constructor by reflection and caches it in constructorRef. toJson writes all seventeen keys in
 * one fixed order.
 */
package com.tornemex.ie.network.models.ad

import com.tornemex.ie.network.models.ad.daft.FundPurchaseEnum
import com.tornemex.ie.network.models.ad.daft.PetsDto
import com.tornemex.ie.network.models.ad.daft.TenantsDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdReplyMessageBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AdReplyMessageBody>() {
  /**
   * Filled lazily on the first fromJson that lacks a defaulted key. Concurrent first calls may
   * each look up the constructor, but they store an equivalent value, and volatile makes the
   * stored one visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<AdReplyMessageBody>? = null

  /**
   * The position of each name is the index selectName returns, so this list must stay in step with
   * the branches in fromJson: inserting or reordering a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adId", "email", "id", "message",
		  "firstName", "lastName", "phone", "tenants", "pets", "moveInDate", "nmbi", "replyDate", 
		  "tcAccepted", "buyerType", "mortgageApproved", "propertyToSell", "saveReply")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "adId")

  /**
   * Adapters are shared by type: stringAdapter serves all five required string keys,
   * nullableStringAdapter serves both phone and nmbi, and nullableBooleanAdapter serves tcAccepted
   * and the three defaulted booleans.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "senderEmailAddress")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "senderUserId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "senderUserPhoneNumber")
  
  private val nullableTenantsDtoAdapter: JsonAdapter<TenantsDto?> = moshi.adapter(TenantsDto::class.java, 
	  emptySet(), "tenants")
  
  private val nullablePetsDtoAdapter: JsonAdapter<PetsDto?> = moshi.adapter(PetsDto::class.java,
	  emptySet(), "pets")
  
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
	  emptySet(), "moveInDate")
  
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
	  emptySet(), "termsOfUseAccepted")

  private val nullableFundPurchaseEnumAdapter: JsonAdapter<FundPurchaseEnum?> = moshi.adapter(FundPurchaseEnum::class.java, emptySet(), "buyerType")

  override fun toString(): String = "GeneratedJsonAdapter(AdReplyMessageBody)"

  /**
   * Locals stay null until their key is read, so a missing key and an explicit JSON null look the
   * same for nullable properties. For required ones, a null value fails while reading, and a
   * missing key fails only when the object is built.
   */
  override fun fromJson(reader: JsonReader): AdReplyMessageBody {
    var adId: Int? = null
    var senderEmailAddress: String? = null
    var senderUserId: Int? = null
    var messageToSeller: String? = null
    var senderFirstName: String? = null
    var senderLastName: String? = null
    var senderUserPhoneNumber: String? = null
	var tenants: TenantsDto? = null
	var pets: PetsDto? = null
	var moveInDate: Long? = null
	var medicalNumber: String? = null
    var dateOfMessage: String? = null
    var termsOfUseAccepted: Boolean? = null
    var buyerType: FundPurchaseEnum? = null
    var mortgageApproved: Boolean? = null
    var propertyToSell: Boolean? = null
    var saveReply: Boolean? = null
    // A cleared bit marks a parameter with a default value that was read from the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, or -1 for a name not listed
      // there.
      when (reader.selectName(options)) {
        // A null from the adapter throws at once, naming both the Kotlin property and the JSON
        // key.
        0 -> adId = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("adId", "adId", reader)
        1 -> senderEmailAddress = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("senderEmailAddress", "email", reader)
        // Nullable properties take whatever the adapter returns, null included, with no check.
        2 -> senderUserId = nullableIntAdapter.fromJson(reader)
        3 -> messageToSeller = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("messageToSeller", "message", reader)
        4 -> senderFirstName = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("senderFirstName", "firstName", reader)
        5 -> senderLastName = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("senderLastName", "lastName", reader)
        6 -> senderUserPhoneNumber = nullableStringAdapter.fromJson(reader)
        7 -> tenants = nullableTenantsDtoAdapter.fromJson(reader) 
		8 -> pets = nullablePetsDtoAdapter.fromJson(reader)
		9 -> moveInDate = nullableLongAdapter.fromJson(reader)
		10 -> medicalNumber = nullableStringAdapter.fromJson(reader)
        11 -> dateOfMessage = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("dateOfMessage", "replyDate", reader)
        12 -> termsOfUseAccepted = nullableBooleanAdapter.fromJson(reader)
        // Clearing bit 13 records that buyerType came from the JSON, even as null, so the
        // constructor default is not applied.
        13 -> {
          buyerType = nullableFundPurchaseEnumAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          mortgageApproved = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          propertyToSell = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        // Because the bit is cleared even for an explicit null, "saveReply": null yields null,
        // while an absent key yields the default false.
        16 -> {
          saveReply = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well as the name, or the next hasNext and selectName
          // would read the skipped value as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All parameters with default values were read, so the constructor can be called directly.
    if (mask0 == (0xf shl 13).inv()) {
      // (0xf shl 13).inv() has every bit set except 13 to 16, so this branch runs only when all
      // four defaulted keys were read. Each required local is still checked here and throws
      // missingProperty if its key was absent.
      return AdReplyMessageBody(
          adId = adId ?: throw Util.missingProperty("adId", "adId", reader),
          senderEmailAddress = senderEmailAddress ?: throw
              Util.missingProperty("senderEmailAddress", "email", reader),
          senderUserId = senderUserId,
          messageToSeller = messageToSeller ?: throw
              Util.missingProperty("messageToSeller", "message", reader),
          senderFirstName = senderFirstName ?: throw
              Util.missingProperty("senderFirstName", "firstName", reader),
          senderLastName = senderLastName ?: throw
              Util.missingProperty("senderLastName", "lastName", reader),
          senderUserPhoneNumber = senderUserPhoneNumber,
          tenants = tenants,
          pets = pets,
          moveInDate = moveInDate,
		  medicalNumber = medicalNumber,
          dateOfMessage = dateOfMessage ?: throw
              Util.missingProperty("dateOfMessage", "replyDate", reader),
          termsOfUseAccepted = termsOfUseAccepted,
          buyerType = buyerType,
          mortgageApproved = mortgageApproved,
          propertyToSell = propertyToSell,
          saveReply = saveReply,
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing parameters from the mask.
    val localConstructor: Constructor<AdReplyMessageBody> = this.constructorRef
        ?: AdReplyMessageBody::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
            String::class.java, String::class.java, TenantsDto::class.java, PetsDto::class.java,
            Long::class.javaObjectType, String::class.java, String::class.java,
            Boolean::class.javaObjectType, FundPurchaseEnum::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the defaults constructor which arguments to replace with their declared
    // defaults. Example: a JSON with only buyerType among the four leaves bits 14, 15 and 16 set,
    // so mortgageApproved and propertyToSell become null and saveReply becomes false. The trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(
        adId ?: throw Util.missingProperty("adId", "adId", reader),
        senderEmailAddress ?: throw Util.missingProperty("senderEmailAddress", "email", reader),
        senderUserId,
        messageToSeller ?: throw Util.missingProperty("messageToSeller", "message", reader),
        senderFirstName ?: throw Util.missingProperty("senderFirstName", "firstName", reader),
        senderLastName ?: throw Util.missingProperty("senderLastName", "lastName", reader),
        senderUserPhoneNumber,
        tenants,
        pets,
        moveInDate,
        medicalNumber,
        dateOfMessage ?: throw Util.missingProperty("dateOfMessage", "replyDate", reader),
        termsOfUseAccepted,
        buyerType,
        mortgageApproved,
        propertyToSell,
        saveReply,
        mask0,
        null
    )
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, value: AdReplyMessageBody?) {
    // A null value is refused rather than written as JSON null. Callers that need nulls must use
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written, nullable ones included. Whether keys with null values appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("adId")
    intAdapter.toJson(writer, value.adId)

    writer.name("email")
    stringAdapter.toJson(writer, value.senderEmailAddress)

    writer.name("id")
    nullableIntAdapter.toJson(writer, value.senderUserId)

    writer.name("message")
    stringAdapter.toJson(writer, value.messageToSeller)

    writer.name("firstName")
    stringAdapter.toJson(writer, value.senderFirstName)

    writer.name("lastName")
    stringAdapter.toJson(writer, value.senderLastName)

    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.senderUserPhoneNumber)
	
    writer.name("tenants")
    nullableTenantsDtoAdapter.toJson(writer, value.tenants)
	
	writer.name("pets")
	nullablePetsDtoAdapter.toJson(writer, value.pets)
	
	writer.name("moveInDate")
	nullableLongAdapter.toJson(writer, value.moveInDate)
	
	writer.name("nmbi")
	nullableStringAdapter.toJson(writer, value.medicalNumber)
	
    writer.name("replyDate")
    stringAdapter.toJson(writer, value.dateOfMessage)

    writer.name("tcAccepted")
    nullableBooleanAdapter.toJson(writer, value.termsOfUseAccepted)

    writer.name("buyerType")
    nullableFundPurchaseEnumAdapter.toJson(writer, value.buyerType)

    writer.name("mortgageApproved")
    nullableBooleanAdapter.toJson(writer, value.mortgageApproved)

    writer.name("propertyToSell")
    nullableBooleanAdapter.toJson(writer, value.propertyToSell)

    writer.name("saveReply")
    nullableBooleanAdapter.toJson(writer, value.saveReply)
    // Keys are written in the same order as options, but fromJson does not depend on that order.
    writer.endObject()
  }
}
