package ie.bravaza.dschapi.models.vehicles

import np.w_2

import zl.b0_2
import zl.h0_2
import zl.r_2
import zl.u_2

class ItemsJsonAdapter(moshi: h0_2) : r_2<Items>() {

    private val options: u_2 = u_2.a("displayValue", "value", "displayName", "name")

    // Shared adapter for all 4 String fields
    private val nullableStringAdapter: r_2<String?> = moshi.c(String::class.java, w_2.a, "displayValue")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Items)"
    }

    override fun fromJson(reader: zl.w_2): Items {
        reader.c()
        var displayValue: String? = null
        var value: String? = null
        var displayName: String? = null
        var name: String? = null
        var displayValueSet = false
        var valueSet = false
        var displayNameSet = false
        var nameSet = false
        while (reader.t()) {
            // Indices follow the order in options: 0 displayValue, 1 value, 2 displayName, 3 name.
            // Adding a field means extending both together.
            when (reader.m0(options)) {
                0 -> { displayValue = nullableStringAdapter.fromJson(reader); displayValueSet = true }
                1 -> { value = nullableStringAdapter.fromJson(reader); valueSet = true }
                2 -> { displayName = nullableStringAdapter.fromJson(reader); displayNameSet = true }
                3 -> { name = nullableStringAdapter.fromJson(reader); nameSet = true }
                -1 -> { reader.o0(); reader.p0() }
            }
        }
        reader.g()
        // Every default is null, so the Set flags change nothing today. They keep an explicit null
        // distinct from a missing key if a default ever becomes non-null.
        val result = Items()
        return Items(
            if (displayValueSet) displayValue else result.displayValue,
            if (valueSet) value else result.value,
            if (displayNameSet) displayName else result.displayName,
            if (nameSet) name else result.name
        )
    }

    override fun toJson(writer: b0_2, value: Items?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.I("displayValue")
        nullableStringAdapter.toJson(writer, value.displayValue)
        writer.I("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.I("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.I("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.k()
    }
}
