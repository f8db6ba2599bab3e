/*
 * Moshi adapter that turns a JSON object into a DDUser and back, mapping the keys "userId",
 * "newsletter" and "trader" onto id, isNewsletter and isTrader. fromJson first collects each field
 * into a local while walking the object. It then builds one DDUser from the no-arg constructor and
 * copies in only the fields the JSON supplied, so missing keys keep the class defaults. toJson
 * writes every property under its JSON key in a fixed order. Child objects go through adapters
 * fetched once from the Moshi instance at construction.
 */
package ie.bravaza.dschapi.models.auth.donedeal

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DDUserJsonAdapter(moshi: Moshi) : JsonAdapter<DDUser>() {
  /**
   * The index that selectName returns is the position in this list, and each index must match its
   * branch in fromJson. Reordering one without the other puts values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("consent",
      "county",
      "email",
      "userId",
      "newsletter",
      "trader",
      "isVerifiableNumber",
      "myVehicle",
      "name",
      "passwordUpdateDate",
      "stripeInfo",
      "telephone",
      "town",
      "traderaddress",
      "tradername",
      "tradervatnumber",
      "verification")

  private val usageTermsAdapter: JsonAdapter<UsageTerms> =
      moshi.adapter(UsageTerms::class.java, emptySet(), "consent")

  /**
   * One shared nullable String adapter reads and writes all ten string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "county")

  /**
   * Shared by all three boolean flags; fromJson rejects a JSON null for any of them.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isNewsletter")

  private val nullableUserVehicleAdapter: JsonAdapter<UserVehicle?> =
      moshi.adapter(UserVehicle::class.java, emptySet(), "myVehicle")

  private val nullableStripeInfoAdapter: JsonAdapter<StripeInfo?> =
      moshi.adapter(StripeInfo::class.java, emptySet(), "stripeInfo")

  private val nullableVerificationAdapter: JsonAdapter<Verification?> =
      moshi.adapter(Verification::class.java, emptySet(), "verification")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("DDUser").append(')') }

  /**
   * Expects the reader to be positioned at a JSON object; anything else fails in beginObject
   * before any field is read.
   */
  override fun fromJson(reader: JsonReader): DDUser {
    // Non-null fields (consent and the three booleans) use a null local to mean the key was
    // absent. Nullable fields need a separate Set flag, because null is a legal value for them.
    var consent: UsageTerms? = null
    var county: String? = null
    var countySet = false
    var email: String? = null
    var emailSet = false
    var id: String? = null
    var idSet = false
    var isNewsletter: Boolean? = null
    var isTrader: Boolean? = null
    var isVerifiableNumber: Boolean? = null
    var myVehicle: UserVehicle? = null
    var myVehicleSet = false
    var name: String? = null
    var nameSet = false
    var passwordUpdateDate: String? = null
    var passwordUpdateDateSet = false
    var stripeInfo: StripeInfo? = null
    var stripeInfoSet = false
    var telephone: String? = null
    var telephoneSet = false
    var town: String? = null
    var townSet = false
    var traderaddress: String? = null
    var traderaddressSet = false
    var tradername: String? = null
    var tradernameSet = false
    var tradervatnumber: String? = null
    var tradervatnumberSet = false
    var verification: Verification? = null
    var verificationSet = false
    reader.beginObject()
    // Keys can come in any order; if a key repeats, the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          consent = usageTermsAdapter.fromJson(reader)
          // An explicit JSON null for consent cannot be stored in the non-null property, so it
          // fails with the reader's path, such as $.consent.
          if (consent == null) {
            throw JsonDataException("Non-null value 'consent' was null at ${reader.path}")
          }
        }
        1 -> {
          county = nullableStringAdapter.fromJson(reader)
          countySet = true
        }
        2 -> {
          email = nullableStringAdapter.fromJson(reader)
          emailSet = true
        }
        3 -> {
          id = nullableStringAdapter.fromJson(reader)
          idSet = true
        }
        4 -> {
          // The JSON key here is "newsletter", but the error message names the property
          // isNewsletter.
          isNewsletter = booleanAdapter.fromJson(reader)
          if (isNewsletter == null) {
            throw JsonDataException("Non-null value 'isNewsletter' was null at ${reader.path}")
          }
        }
        5 -> {
          isTrader = booleanAdapter.fromJson(reader)
          if (isTrader == null) {
            throw JsonDataException("Non-null value 'isTrader' was null at ${reader.path}")
          }
        }
        6 -> {
          isVerifiableNumber = booleanAdapter.fromJson(reader)
          if (isVerifiableNumber == null) {
            throw JsonDataException("Non-null value 'isVerifiableNumber' was null at ${reader.path}")
          }
        }
        7 -> {
          myVehicle = nullableUserVehicleAdapter.fromJson(reader)
          myVehicleSet = true
        }
        8 -> {
          name = nullableStringAdapter.fromJson(reader)
          nameSet = true
        }
        9 -> {
          passwordUpdateDate = nullableStringAdapter.fromJson(reader)
          passwordUpdateDateSet = true
        }
        10 -> {
          stripeInfo = nullableStripeInfoAdapter.fromJson(reader)
          stripeInfoSet = true
        }
        11 -> {
          telephone = nullableStringAdapter.fromJson(reader)
          telephoneSet = true
        }
        12 -> {
          town = nullableStringAdapter.fromJson(reader)
          townSet = true
        }
        13 -> {
          traderaddress = nullableStringAdapter.fromJson(reader)
          traderaddressSet = true
        }
        14 -> {
          tradername = nullableStringAdapter.fromJson(reader)
          tradernameSet = true
        }
        15 -> {
          tradervatnumber = nullableStringAdapter.fromJson(reader)
          tradervatnumberSet = true
        }
        16 -> {
          verification = nullableVerificationAdapter.fromJson(reader)
          verificationSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from a default instance lets absent keys keep whatever the class initializes, such
    // as false for the flags and a new UsageTerms for consent.
    val instance = DDUser()
    // Example: for {"trader":true,"name":null} the loop leaves isTrader true and nameSet true.
    // isTrader therefore becomes true and name is set to null, while isNewsletter keeps false and
    // consent keeps its default.
    instance.consent = consent ?: instance.consent
    instance.county = if (countySet) county else instance.county
    instance.email = if (emailSet) email else instance.email
    instance.id = if (idSet) id else instance.id
    // The Elvis fallback only triggers on an absent key, because a JSON null for a flag has
    // already thrown in the loop.
    instance.isNewsletter = isNewsletter ?: instance.isNewsletter
    instance.isTrader = isTrader ?: instance.isTrader
    instance.isVerifiableNumber = isVerifiableNumber ?: instance.isVerifiableNumber
    instance.myVehicle = if (myVehicleSet) myVehicle else instance.myVehicle
    instance.name = if (nameSet) name else instance.name
    instance.passwordUpdateDate = if (passwordUpdateDateSet) passwordUpdateDate else instance.passwordUpdateDate
    instance.stripeInfo = if (stripeInfoSet) stripeInfo else instance.stripeInfo
    instance.telephone = if (telephoneSet) telephone else instance.telephone
    instance.town = if (townSet) town else instance.town
    instance.traderaddress = if (traderaddressSet) traderaddress else instance.traderaddress
    instance.tradername = if (tradernameSet) tradername else instance.tradername
    instance.tradervatnumber = if (tradervatnumberSet) tradervatnumber else instance.tradervatnumber
    instance.verification = if (verificationSet) verification else instance.verification
    return instance
  }

  override fun toJson(writer: JsonWriter, value: DDUser?) {
    // Null values are rejected; wrap the adapter with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null; whether null entries appear in the output
    // depends on the writer's serializeNulls setting.
    writer.name("consent")
    usageTermsAdapter.toJson(writer, value.consent)

    writer.name("county")
    nullableStringAdapter.toJson(writer, value.county)

    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)

    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.id)

    // These key names must match the @Json names on DDUser and the options list, so fromJson can
    // read the output back.
    writer.name("newsletter")
    booleanAdapter.toJson(writer, value.isNewsletter)

    writer.name("trader")
    booleanAdapter.toJson(writer, value.isTrader)

    writer.name("isVerifiableNumber")
    booleanAdapter.toJson(writer, value.isVerifiableNumber)

    writer.name("myVehicle")
    nullableUserVehicleAdapter.toJson(writer, value.myVehicle)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)

    writer.name("passwordUpdateDate")
    nullableStringAdapter.toJson(writer, value.passwordUpdateDate)

    writer.name("stripeInfo")
    nullableStripeInfoAdapter.toJson(writer, value.stripeInfo)

    writer.name("telephone")
    nullableStringAdapter.toJson(writer, value.telephone)

    writer.name("town")
    nullableStringAdapter.toJson(writer, value.town)

    writer.name("traderaddress")
    nullableStringAdapter.toJson(writer, value.traderaddress)

    writer.name("tradername")
    nullableStringAdapter.toJson(writer, value.tradername)

    writer.name("tradervatnumber")
    nullableStringAdapter.toJson(writer, value.tradervatnumber)

    writer.name("verification")
    nullableVerificationAdapter.toJson(writer, value.verification)

    writer.endObject()
  }
}
