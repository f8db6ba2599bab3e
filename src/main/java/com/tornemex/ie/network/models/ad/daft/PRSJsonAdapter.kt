/*
 * Reads and writes PRS objects as JSON for Moshi. fromJson walks the object once, keeping each
 * recognized field in a local and clearing one mask bit per field seen. It then calls the primary
 * constructor if all ten fields were seen, or else a cached synthetic default constructor, so that
 * absent fields take PRS's declared defaults. toJson writes the same ten names in the same order
 * as the options table, using field adapters built once from the given Moshi.
 */
package com.tornemex.ie.network.models.ad.daft

import com.tornemex.ie.network.models.ad.media.Amenity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PRSJsonAdapter(moshi: Moshi) : JsonAdapter<PRS>() {

    /**
     * Order matters: selectName returns an index into this list, and the when branches and mask
     * bits depend on it, so index 0 is subUnits and index 9 is floorPlan.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subUnits",
        "amenities", "parentDevelopment", "totalUnitTypes", "tagLine", "location", "about",
        "sitePlan", "brochure", "floorPlan")


    private val nullableListOfSubUnitAdapter: JsonAdapter<List<SubUnit>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SubUnit::class.java),
            emptySet(), "prsUnits")

    private val nullableListOfAmenityAdapter: JsonAdapter<List<Amenity>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Amenity::class.java),
            emptySet(), "amenities")

    private val nullableParentDevelopmentAdapter: JsonAdapter<ParentDevelopment?> =
        moshi.adapter(ParentDevelopment::class.java, emptySet(), "parentDevelopment")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalUnitTypes")

    /**
     * One instance serves all six String fields, tagLine through floorPlan.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tagLine")


    /**
     * Caches the reflectively found synthetic constructor and is volatile, so a value written by
     * one thread is seen by others. Concurrent first calls may each look up the constructor, and
     * the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<PRS>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PRS? {
        var prsUnits: List<SubUnit>? = null
        var amenities: List<Amenity>? = null
        var parentDevelopment: ParentDevelopment? = null
        var totalUnitTypes: Int? = null
        var tagLine: String? = null
        var location: String? = null
        var about: String? = null
        var sitePlan: String? = null
        var brochure: String? = null
        var floorPlan: String? = null
        // Starting at -1 sets every bit, and bit i stays set until field i is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice is read again, and the later value overwrites the earlier
            // one. Its bit was already cleared.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    prsUnits = this.nullableListOfSubUnitAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    amenities = this.nullableListOfAmenityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    parentDevelopment = this.nullableParentDevelopmentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    totalUnitTypes = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    tagLine = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    location = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    about = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    sitePlan = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    brochure = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    floorPlan = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // Example: JSON with only tagLine leaves mask0 = 0xffffffef, which differs from
        // 0xfffffc00, so the default-constructor branch runs.
        return if (mask0 == 0xfffffc00.toInt()) {
            PRS(prsUnits, amenities, parentDevelopment, totalUnitTypes, tagLine, location,
                about, sitePlan, brochure, floorPlan)
        } else {
            // The synthetic constructor takes the ten properties, then an int mask whose set bits
            // select declared defaults, then a marker. In the tagLine-only example, prsUnits and
            // amenities become empty lists instead of the null locals.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: PRS::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    ParentDevelopment::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
            }

            // A field given an explicit JSON null has its bit cleared, so it stays null rather
            // than taking its default. The trailing null fills the marker slot.
            localConstructor.newInstance(prsUnits, amenities, parentDevelopment, totalUnitTypes,
                tagLine, location, about, sitePlan, brochure, floorPlan, mask0, null)
        }
    }

    override fun toString(): String {
        // A capacity of 25 is exactly the length of GeneratedJsonAdapter(PRS).
        return buildString(25) {
            append("GeneratedJsonAdapter(").append("PRS").append(')')
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: PRS?) {
        // This method never writes a JSON null for the whole object, so a nullSafe() wrapper must
        // handle that case before the call gets here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written whether or not it is null, and the writer's serializeNulls
        // setting decides whether nulls appear. Writing the key as subUnits keeps the output
        // readable by fromJson.
        writer.name("subUnits")
        this.nullableListOfSubUnitAdapter.toJson(writer, value_.prsUnits)
        writer.name("amenities")
        this.nullableListOfAmenityAdapter.toJson(writer, value_.amenities)
        writer.name("parentDevelopment")
        this.nullableParentDevelopmentAdapter.toJson(writer, value_.parentDevelopment)
        writer.name("totalUnitTypes")
        this.nullableIntAdapter.toJson(writer, value_.totalUnitTypes)
        writer.name("tagLine")
        this.nullableStringAdapter.toJson(writer, value_.tagLine)
        writer.name("location")
        this.nullableStringAdapter.toJson(writer, value_.location)
        writer.name("about")
        this.nullableStringAdapter.toJson(writer, value_.about)
        writer.name("sitePlan")
        this.nullableStringAdapter.toJson(writer, value_.sitePlan)
        writer.name("brochure")
        this.nullableStringAdapter.toJson(writer, value_.brochure)
        writer.name("floorPlan")
        this.nullableStringAdapter.toJson(writer, value_.floorPlan)
        writer.endObject()
    }

}
