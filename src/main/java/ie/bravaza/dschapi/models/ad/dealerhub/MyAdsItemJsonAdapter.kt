/*
 * Reads and writes MyAdsItem as a JSON object with Moshi. Adapters for each value type are fetched
 * from the Moshi instance once, at construction, and each is shared by every field of that type.
 * fromJson matches each key against a fixed name table and gathers the values into locals. It then
 * copies them onto a default MyAdsItem, so keys that are absent keep the constructor defaults.
 * toJson writes all thirty properties in the same order as the name table. Fields of primitive
 * type reject JSON null, while nullable fields record whether their key appeared, so that an
 * explicit null can override a default.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class MyAdsItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MyAdsItem>() {
  /**
   * Key table for selectName: the position of each name is the branch number in fromJson, so
   * inserting or reordering names here means renumbering every branch there, or values land in the
   * wrong fields. A name not in the table makes selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "title",
      "subtitle",
      "header",
      "year",
      "county",
      "description",
      "photos",
      "price",
      "mediaCount",
      "logo",
      "currency",
      "specialOffer",
      "state",
      "youTubeVideoId",
      "views",
      "greenlightVerified",
      "newCar",
      "wanted",
      "userSaved",
      "campaign",
      "friendlyUrl",
      "numTimesSaved",
      "spotlight",
      "recentlyBumped",
      "keyInfo",
      "displayAttributes",
      "age",
      "permissions",
      "stats",
  )

  /**
   * Looked up with the primitive long class, so id never holds null; fromJson treats a null result
   * as an error instead of storing it.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * One String? adapter serves all fifteen nullable string fields, not only title, so changing
   * this lookup changes how each of them is read and written.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableListOfPhotoAdapter: JsonAdapter<List<Photo>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Photo::class.java),
      emptySet(), "photos")

  /**
   * Shared by views, campaign and numTimesSaved; as with id, fromJson rejects a null result from
   * this adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "views")

  /**
   * Shared by all six boolean fields, each of which rejects a null result in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "greenlightVerified")

  /**
   * Built from Types.arrayOf, so the JSON array is read into an Array<String> rather than a List.
   */
  private val nullableArrayOfNullableStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "keyInfo")

  private val nullableMutableListOfDisplayAttributeAdapter:
      JsonAdapter<List<DisplayAttribute>?> = moshi.adapter(Types.newParameterizedType(
      MutableList::class.java, DisplayAttribute::class.java), emptySet(), "displayAttributes")

  private val nullableMyAdPermissionsAdapter: JsonAdapter<MyAdPermissions?> =
      moshi.adapter(MyAdPermissions::class.java, emptySet(), "permissions")

  private val nullableAdStatsAdapter: JsonAdapter<AdStats?> =
      moshi.adapter(AdStats::class.java, emptySet(), "stats")

  override fun toString(): String = "GeneratedJsonAdapter(MyAdsItem)"

  /**
   * Expects the reader at the start of an object and leaves it just past the closing brace. Each
   * key updates a local, so if a key repeats, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): MyAdsItem {
    reader.beginObject()
    // Non-null properties are held in nullable locals where null means the key was not seen; they
    // need no flag because a JSON null is rejected when read.
    var id: Long? = null
    var title: String? = null
    var subtitle: String? = null
    var header: String? = null
    var year: String? = null
    var county: String? = null
    var description: String? = null
    var photos: List<Photo>? = null
    var price: String? = null
    var mediaCount: String? = null
    var logo: String? = null
    var currency: String? = null
    var specialOffer: String? = null
    var state: String? = null
    var youTubeVideoId: String? = null
    var views: Int? = null
    var greenlightVerified: Boolean? = null
    var newCar: Boolean? = null
    var wanted: Boolean? = null
    var userSaved: Boolean? = null
    var campaign: Int? = null
    var friendlyUrl: String? = null
    var numTimesSaved: Int? = null
    var spotlight: Boolean? = null
    var recentlyBumped: Boolean? = null
    var keyInfo: Array<String>? = null
    var displayAttributes: List<DisplayAttribute>? = null
    var age: String? = null
    var permissions: MyAdPermissions? = null
    var stats: AdStats? = null
    // Nullable properties need a separate flag: null is a valid value for them, so only the flag
    // tells an explicit null apart from an absent key.
    var titleIsSet = false
    var subtitleIsSet = false
    var headerIsSet = false
    var yearIsSet = false
    var countyIsSet = false
    var descriptionIsSet = false
    var photosIsSet = false
    var priceIsSet = false
    var mediaCountIsSet = false
    var logoIsSet = false
    var currencyIsSet = false
    var specialOfferIsSet = false
    var stateIsSet = false
    var youTubeVideoIdIsSet = false
    var friendlyUrlIsSet = false
    var keyInfoIsSet = false
    var displayAttributesIsSet = false
    var ageIsSet = false
    var permissionsIsSet = false
    var statsIsSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id stops the read with the JsonDataException from Util.unexpectedNull,
        // which names the field and the reader path.
        0 -> id = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          titleIsSet = true
        }
        2 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          subtitleIsSet = true
        }
        3 -> {
          header = nullableStringAdapter.fromJson(reader)
          headerIsSet = true
        }
        4 -> {
          year = nullableStringAdapter.fromJson(reader)
          yearIsSet = true
        }
        5 -> {
          county = nullableStringAdapter.fromJson(reader)
          countyIsSet = true
        }
        6 -> {
          description = nullableStringAdapter.fromJson(reader)
          descriptionIsSet = true
        }
        7 -> {
          photos = nullableListOfPhotoAdapter.fromJson(reader)
          photosIsSet = true
        }
        8 -> {
          price = nullableStringAdapter.fromJson(reader)
          priceIsSet = true
        }
        9 -> {
          mediaCount = nullableStringAdapter.fromJson(reader)
          mediaCountIsSet = true
        }
        10 -> {
          logo = nullableStringAdapter.fromJson(reader)
          logoIsSet = true
        }
        11 -> {
          currency = nullableStringAdapter.fromJson(reader)
          currencyIsSet = true
        }
        12 -> {
          specialOffer = nullableStringAdapter.fromJson(reader)
          specialOfferIsSet = true
        }
        13 -> {
          state = nullableStringAdapter.fromJson(reader)
          stateIsSet = true
        }
        14 -> {
          youTubeVideoId = nullableStringAdapter.fromJson(reader)
          youTubeVideoIdIsSet = true
        }
        15 -> views = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("views", "views", reader)
        // Every boolean rejects null the same way; if the key is absent, the local stays null and
        // later falls back to the default.
        16 -> greenlightVerified = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("greenlightVerified", "greenlightVerified", reader)
        17 -> newCar = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("newCar", "newCar", reader)
        18 -> wanted = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("wanted", "wanted", reader)
        19 -> userSaved = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userSaved", "userSaved", reader)
        20 -> campaign = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("campaign", "campaign", reader)
        21 -> {
          friendlyUrl = nullableStringAdapter.fromJson(reader)
          friendlyUrlIsSet = true
        }
        22 -> numTimesSaved = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("numTimesSaved", "numTimesSaved", reader)
        23 -> spotlight = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("spotlight", "spotlight", reader)
        24 -> recentlyBumped = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("recentlyBumped", "recentlyBumped", reader)
        25 -> {
          keyInfo = nullableArrayOfNullableStringAdapter.fromJson(reader)
          keyInfoIsSet = true
        }
        26 -> {
          displayAttributes = nullableMutableListOfDisplayAttributeAdapter.fromJson(reader)
          displayAttributesIsSet = true
        }
        27 -> {
          age = nullableStringAdapter.fromJson(reader)
          ageIsSet = true
        }
        28 -> {
          permissions = nullableMyAdPermissionsAdapter.fromJson(reader)
          permissionsIsSet = true
        }
        29 -> {
          stats = nullableAdStatsAdapter.fromJson(reader)
          statsIsSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key, so
          // extra keys are ignored rather than causing a failure.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; without it the caller's reader would still be positioned inside
    // this object.
    reader.endObject()
    // A default instance supplies the value for every key that never appeared, and copy overrides
    // only those that did. Example: {"id":7,"title":null} gives id 7 and title null, while
    // subtitle, views and every other property keep the constructor defaults.
    val item = MyAdsItem()
    return item.copy(
        id = id ?: item.id,
        title = if (titleIsSet) title else item.title,
        subtitle = if (subtitleIsSet) subtitle else item.subtitle,
        header = if (headerIsSet) header else item.header,
        year = if (yearIsSet) year else item.year,
        county = if (countyIsSet) county else item.county,
        description = if (descriptionIsSet) description else item.description,
        photos = if (photosIsSet) photos else item.photos,
        price = if (priceIsSet) price else item.price,
        mediaCount = if (mediaCountIsSet) mediaCount else item.mediaCount,
        logo = if (logoIsSet) logo else item.logo,
        currency = if (currencyIsSet) currency else item.currency,
        specialOffer = if (specialOfferIsSet) specialOffer else item.specialOffer,
        state = if (stateIsSet) state else item.state,
        youTubeVideoId = if (youTubeVideoIdIsSet) youTubeVideoId else item.youTubeVideoId,
        views = views ?: item.views,
        greenlightVerified = greenlightVerified ?: item.greenlightVerified,
        newCar = newCar ?: item.newCar,
        wanted = wanted ?: item.wanted,
        userSaved = userSaved ?: item.userSaved,
        campaign = campaign ?: item.campaign,
        friendlyUrl = if (friendlyUrlIsSet) friendlyUrl else item.friendlyUrl,
        numTimesSaved = numTimesSaved ?: item.numTimesSaved,
        spotlight = spotlight ?: item.spotlight,
        recentlyBumped = recentlyBumped ?: item.recentlyBumped,
        keyInfo = if (keyInfoIsSet) keyInfo else item.keyInfo,
        displayAttributes = if (displayAttributesIsSet) displayAttributes else
          item.displayAttributes,
        age = if (ageIsSet) age else item.age,
        permissions = if (permissionsIsSet) permissions else item.permissions,
        stats = if (statsIsSet) stats else item.stats
    )
  }

  /**
   * Writes every property, nulls included, in table order; whether null entries appear in the
   * output depends on the writer's serializeNulls setting. A null MyAdsItem itself is refused with
   * the exception below.
   */
  override fun toJson(writer: JsonWriter, value_: MyAdsItem?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("header")
    nullableStringAdapter.toJson(writer, value_.header)
    writer.name("year")
    nullableStringAdapter.toJson(writer, value_.year)
    writer.name("county")
    nullableStringAdapter.toJson(writer, value_.county)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("photos")
    nullableListOfPhotoAdapter.toJson(writer, value_.photos)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value_.price)
    writer.name("mediaCount")
    nullableStringAdapter.toJson(writer, value_.mediaCount)
    writer.name("logo")
    nullableStringAdapter.toJson(writer, value_.logo)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("specialOffer")
    nullableStringAdapter.toJson(writer, value_.specialOffer)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("youTubeVideoId")
    nullableStringAdapter.toJson(writer, value_.youTubeVideoId)
    writer.name("views")
    intAdapter.toJson(writer, value_.views)
    writer.name("greenlightVerified")
    booleanAdapter.toJson(writer, value_.greenlightVerified)
    writer.name("newCar")
    booleanAdapter.toJson(writer, value_.newCar)
    writer.name("wanted")
    booleanAdapter.toJson(writer, value_.wanted)
    writer.name("userSaved")
    booleanAdapter.toJson(writer, value_.userSaved)
    writer.name("campaign")
    intAdapter.toJson(writer, value_.campaign)
    writer.name("friendlyUrl")
    nullableStringAdapter.toJson(writer, value_.friendlyUrl)
    writer.name("numTimesSaved")
    intAdapter.toJson(writer, value_.numTimesSaved)
    writer.name("spotlight")
    booleanAdapter.toJson(writer, value_.spotlight)
    writer.name("recentlyBumped")
    booleanAdapter.toJson(writer, value_.recentlyBumped)
    writer.name("keyInfo")
    nullableArrayOfNullableStringAdapter.toJson(writer, value_.keyInfo)
    writer.name("displayAttributes")
    nullableMutableListOfDisplayAttributeAdapter.toJson(writer, value_.displayAttributes)
    writer.name("age")
    nullableStringAdapter.toJson(writer, value_.age)
    writer.name("permissions")
    nullableMyAdPermissionsAdapter.toJson(writer, value_.permissions)
    writer.name("stats")
    nullableAdStatsAdapter.toJson(writer, value_.stats)
    // Closes the object opened above, so the writer sees a matching begin and end.
    writer.endObject()
  }
}
