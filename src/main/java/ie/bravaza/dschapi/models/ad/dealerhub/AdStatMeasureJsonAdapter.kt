package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonDataException

import java.lang.reflect.Type

import np.w_2

import uk.a_2

import zl.b0_2
import zl.h0_2
import zl.r_2
import zl.u_2

class AdStatMeasureJsonAdapter(moshi: h0_2) :
        r_2<AdStatMeasure>() {

    /**
     * Order must match the when indices: 2 is isPremiumFeature and 4 is shouldShowStat.
     */
    private val options: u_2 = u_2.a("description", "label",
            "isPremiumFeature", "value", "shouldShowStat")

    private val nullableStringAdapter: r_2<String?>

    private val booleanAdapter: r_2<Boolean>

    private val nullableAdStatValueAdapter: r_2<AdStatValue?>

    init {

        var types: Set<Type> = w_2.a
        nullableStringAdapter =
                moshi.c(String::class.java, types, "description")

        types = w_2.a
        // Both Boolean fields share this one non-null primitive adapter.
        booleanAdapter =
                moshi.c(Boolean::class.javaPrimitiveType, types, "isPremiumFeature")

        types = w_2.a
        nullableAdStatValueAdapter =
                moshi.c(AdStatValue::class.java, types, "value")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdStatMeasure)"
    }

    override fun fromJson(reader: zl.w_2): AdStatMeasure {
        reader.c()
        var description: String? = null
        var label: String? = null
        // The two Booleans are held as nullable so that null can mean "not seen". They need no Set
        // flag because a JSON null for either is rejected at once.
        var isPremiumFeature: Boolean? = null
        var value: AdStatValue? = null
        var shouldShowStat: Boolean? = null
        var descriptionSet = false
        var labelSet = false
        var valueSet = false
        while (reader.t()) {
            when (reader.m0(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.o0()
                    reader.p0()
                }
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    labelSet = true
                }
                2 -> {
                    // An explicit null is an error here, unlike for the nullable fields.
                    isPremiumFeature = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                            a_2.n(reader, StringBuilder("Non-null value 'isPremiumFeature' was null at ")))
                }
                3 -> {
                    value = nullableAdStatValueAdapter.fromJson(reader)
                    valueSet = true
                }
                4 -> {
                    shouldShowStat = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                            a_2.n(reader, StringBuilder("Non-null value 'shouldShowStat' was null at ")))
                }
            }
        }
        reader.g()
        // A missing isPremiumFeature is detected only after the whole object has been consumed.
        val result = AdStatMeasure(
                isPremiumFeature = isPremiumFeature ?: throw JsonDataException(
                        a_2.n(reader, StringBuilder("Required property 'isPremiumFeature' missing at ")))
        )
        // Optional fields take the seen value, else the default. For example,
        // {"isPremiumFeature":true} yields shouldShowStat = false and description, label and value
        // null.
        return result.copy(
                description = if (descriptionSet) description else result.description,
                label = if (labelSet) label else result.label,
                value = if (valueSet) value else result.value,
                shouldShowStat = shouldShowStat ?: result.shouldShowStat
        )
    }

    override fun toJson(writer: b0_2, adStatMeasure: AdStatMeasure?) {
        if (adStatMeasure == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.I("description")
        nullableStringAdapter.toJson(writer, adStatMeasure.description)
        writer.I("label")
        nullableStringAdapter.toJson(writer, adStatMeasure.label)
        writer.I("isPremiumFeature")
        booleanAdapter.toJson(writer, adStatMeasure.isPremiumFeature)
        writer.I("value")
        nullableAdStatValueAdapter.toJson(writer, adStatMeasure.value)
        writer.I("shouldShowStat")
        booleanAdapter.toJson(writer, adStatMeasure.shouldShowStat)
        writer.k()
    }
}
