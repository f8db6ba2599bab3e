/*
 * Converts MyAdPermissions to and from a JSON object of nine boolean flags using Moshi. Reading
 * matches each key by its index in a fixed option list, keeps each flag found in a nullable local,
 * and then lays those flags over a default instance. Writing always emits all nine flags in one
 * fixed order. Both directions share the one boolean adapter, which is obtained from the Moshi
 * instance when the adapter is built.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes [MyAdPermissions]; fields missing from the JSON keep the defaults of [MyAdPermissions].
 */
class MyAdPermissionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyAdPermissions>() {
    /**
     * The index of each name here is the case number in fromJson's when, so reordering or
     * inserting names means renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "editAd",
        "spotlightAd",
        "bumpAd",
        "applySpecialOffer",
        "removeSpecialOffer",
        "manageKeySellingPoints",
        "removeAd",
        "withdrawAd",
        "relistAd"
    )

    /**
     * One primitive boolean adapter serves all nine fields in both directions. The trailing
     * "editAd" is only the field name Moshi may put in its error text.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "editAd")

    override fun toString(): String = "GeneratedJsonAdapter(MyAdPermissions)"

    /**
     * Each flag starts as null, meaning "not seen". Because of this, a key absent from the JSON
     * can be told apart from one present with false.
     */
    override fun fromJson(reader: JsonReader): MyAdPermissions {
        var editAd: Boolean? = null
        var spotlightAd: Boolean? = null
        var bumpAd: Boolean? = null
        var applySpecialOffer: Boolean? = null
        var removeSpecialOffer: Boolean? = null
        var manageKeySellingPoints: Boolean? = null
        var removeAd: Boolean? = null
        var withdrawAd: Boolean? = null
        var relistAd: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the option index of the next name, or -1 when the name is not in
            // the list. A key repeated in the object is read again, and its later value overwrites
            // the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its value must be consumed; otherwise the reader
                    // would be left mid-pair and the next hasNext or selectName would fail.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null result is rejected with JsonDataException naming the field and
                // reader.path. So an explicit JSON null never falls through to the default.
                0 ->
                    editAd = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'editAd' was null at ${reader.path}"
                    )
                1 ->
                    spotlightAd = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'spotlightAd' was null at ${reader.path}"
                    )
                2 ->
                    bumpAd = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'bumpAd' was null at ${reader.path}"
                    )
                3 ->
                    applySpecialOffer = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'applySpecialOffer' was null at ${reader.path}"
                    )
                4 ->
                    removeSpecialOffer = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'removeSpecialOffer' was null at ${reader.path}"
                    )
                5 ->
                    manageKeySellingPoints = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'manageKeySellingPoints' was null at ${reader.path}"
                    )
                6 ->
                    removeAd = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'removeAd' was null at ${reader.path}"
                    )
                7 ->
                    withdrawAd = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'withdrawAd' was null at ${reader.path}"
                    )
                8 ->
                    relistAd = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'relistAd' was null at ${reader.path}"
                    )
            }
        }
        reader.endObject()
        // Example: {"editAd": true, "x": 1} skips x and sets editAd to true. The other eight
        // fields come from this no-argument instance.
        val default = MyAdPermissions()
        return default.copy(
            editAd = editAd ?: default.editAd,
            spotlightAd = spotlightAd ?: default.spotlightAd,
            bumpAd = bumpAd ?: default.bumpAd,
            applySpecialOffer = applySpecialOffer ?: default.applySpecialOffer,
            removeSpecialOffer = removeSpecialOffer ?: default.removeSpecialOffer,
            manageKeySellingPoints = manageKeySellingPoints ?: default.manageKeySellingPoints,
            removeAd = removeAd ?: default.removeAd,
            withdrawAd = withdrawAd ?: default.withdrawAd,
            relistAd = relistAd ?: default.relistAd
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MyAdPermissions?
    ) {
        // A null value is refused here; nullable values need the adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, even one equal to its default. The output therefore always has
        // all nine keys in this order.
        writer.beginObject()
        writer.name("editAd")
        booleanAdapter.toJson(writer, value_.editAd)
        writer.name("spotlightAd")
        booleanAdapter.toJson(writer, value_.spotlightAd)
        writer.name("bumpAd")
        booleanAdapter.toJson(writer, value_.bumpAd)
        writer.name("applySpecialOffer")
        booleanAdapter.toJson(writer, value_.applySpecialOffer)
        writer.name("removeSpecialOffer")
        booleanAdapter.toJson(writer, value_.removeSpecialOffer)
        writer.name("manageKeySellingPoints")
        booleanAdapter.toJson(writer, value_.manageKeySellingPoints)
        writer.name("removeAd")
        booleanAdapter.toJson(writer, value_.removeAd)
        writer.name("withdrawAd")
        booleanAdapter.toJson(writer, value_.withdrawAd)
        writer.name("relistAd")
        booleanAdapter.toJson(writer, value_.relistAd)
        writer.endObject()
    }
}
