package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonDataException

import uk.a_2

import zl.b0_2
import zl.h0_2
import zl.r_2
import zl.u_2
import zl.w_2

class DealerHubFilterValueJsonAdapter(
    moshi: h0_2,
) : r_2<DealerHubFilterValue>() {
    /**
     * Case labels in fromJson are positions in this list, so keep both in the same order.
     */
    private val options: u_2 =
        u_2.a(
            "id",
            "valueType",
            "value",
            "displayName",
        )

    private val intAdapter: r_2<Int> =
        moshi.c(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "id",
        )

    private val nullableStringAdapter: r_2<String?> =
        moshi.c(
            String::class.java,
            emptySet(),
            "valueType",
        )

    override fun toString(): String = "GeneratedJsonAdapter(DealerHubFilterValue)"

    /**
     * id is a non-null Int: an absent key leaves it at 0, and an explicit null throws. The string
     * fields accept null, and their Set flags keep an explicit null apart from an absent key.
     */
    override fun fromJson(reader: w_2): DealerHubFilterValue {
        reader.c()

        var id: Int? = null
        var valueType: String? = null
        var value: String? = null
        var displayName: String? = null

        var valueTypeSet = false
        var valueSet = false
        var displayNameSet = false

        while (reader.t()) {
            when (reader.m0(options)) {
                -1 -> {
                    reader.o0()
                    reader.p0()
                }

                0 ->
                    id =
                        intAdapter.fromJson(reader) ?: throw JsonDataException(
                            a_2.n(
                                reader,
                                StringBuilder("Non-null value 'id' was null at "),
                            ),
                        )

                1 -> {
                    valueType = nullableStringAdapter.fromJson(reader)
                    valueTypeSet = true
                }

                2 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    valueSet = true
                }

                3 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    displayNameSet = true
                }
            }
        }
        reader.g()

        // Built only to supply defaults. The result comes from the constructor call below, so a
        // new constructor parameter not passed there keeps its default.
        val defaults = DealerHubFilterValue()

        return DealerHubFilterValue(
            id = id ?: defaults.id,
            valueType = if (valueTypeSet) valueType else defaults.valueType,
            value = if (valueSet) value else defaults.value,
            displayName = if (displayNameSet) displayName else defaults.displayName,
        )
    }

    override fun toJson(
        writer: b0_2,
        value: DealerHubFilterValue?,
    ) {
        // A null value throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Writes all four keys under the same names fromJson reads.
        writer.c()
        writer.I("id")
        intAdapter.toJson(writer, value.id)
        writer.I("valueType")
        nullableStringAdapter.toJson(writer, value.valueType)
        writer.I("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.I("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.k()
    }
}
