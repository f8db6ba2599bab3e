package ie.bravaza.dschapi.models.search.filters

import com.squareup.moshi.JsonDataException
import ie.bravaza.dschapi.models.search.FilterType
import ie.bravaza.dschapi.models.search.filters.values.DropdownPriceValues
import np.w_2
import uk.a_2
import zl.b0_2
import zl.h0_2
import zl.l0_2
import zl.r_2
import zl.u_2

/**
 * Converts PriceInputRangeFilter to and from a JSON object with nine keys. displayHint, maxLength
 * and id may be absent or null, and every other key is required and non-null.
 */
class PriceInputRangeFilterJsonAdapter (moshi: h0_2) : r_2<PriceInputRangeFilter>() {
    /**
     * Each name's position here is the index m0 returns in fromJson, so inserting a key means
     * renumbering every later when branch.
     */
    private val options: u_2 = u_2.a(
        "values",
        "displayHint",
        "maxLength",
        "id",
        "name",
        "displayName",
        "variant",
        "searchQueryGroup",
        "filterType"
    )

    private val listOfDropdownPriceValuesAdapter: r_2<List<DropdownPriceValues>> =
        moshi.c(
            l0_2.g(List::class.java, DropdownPriceValues::class.java),
            w_2.a,
            "values"
        )

    /**
     * Built from the same String class as stringAdapter. Only the declared nullable type separates
     * the optional displayHint from the required strings.
     */
    private val nullableStringAdapter: r_2<String?> =
        moshi.c(String::class.java, w_2.a, "displayHint")

    /**
     * This adapter is shared by maxLength and id, the two optional integers.
     */
    private val nullableIntAdapter: r_2<Int?> =
        moshi.c(Int::class.javaObjectType, w_2.a, "maxLength")

    /**
     * This one String adapter serves name, displayName, variant and searchQueryGroup alike.
     */
    private val stringAdapter: r_2<String> =
        moshi.c(String::class.java, w_2.a, "name")

    private val filterTypeAdapter: r_2<FilterType> =
        moshi.c(FilterType::class.java, w_2.a, "filterType")
    /**
     * A null filter throws rather than writing JSON null. All nine keys are written in the fixed
     * order below, including null displayHint, maxLength and id.
     */
    override fun toJson(writer: b0_2, filter: PriceInputRangeFilter?) {
        if (filter == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.I("values")
        listOfDropdownPriceValuesAdapter.toJson(writer, filter.values)
        writer.I("displayHint")
        nullableStringAdapter.toJson(writer, filter.displayHint)
        writer.I("maxLength")
        nullableIntAdapter.toJson(writer, filter.maxLength)
        writer.I("id")
        nullableIntAdapter.toJson(writer, filter.id)
        writer.I("name")
        stringAdapter.toJson(writer, filter.name)
        writer.I("displayName")
        stringAdapter.toJson(writer, filter.displayName)
        writer.I("variant")
        stringAdapter.toJson(writer, filter.variant)
        writer.I("searchQueryGroup")
        stringAdapter.toJson(writer, filter.searchQueryGroup)
        writer.I("filterType")
        filterTypeAdapter.toJson(writer, filter.filterType)
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PriceInputRangeFilter)"

    override fun fromJson(reader: zl.w_2): PriceInputRangeFilter? {
        reader.c()
        var values: List<DropdownPriceValues>? = null
        var displayHint: String? = null
        var maxLength: Int? = null
        var id: Int? = null
        var name: String? = null
        var displayName: String? = null
        var variant: String? = null
        var searchQueryGroup: String? = null
        var filterType: FilterType? = null
        // A key seen twice keeps its last value, since each branch simply overwrites its variable.
        while (reader.t()) {
            when (reader.m0(options)) {
                -1 -> {
                    // A -1 result matches none of the options names, so the entry is passed over
                    // and nothing is stored.
                    reader.o0()
                    reader.p0()
                }
                0 -> {
                    values = listOfDropdownPriceValuesAdapter.fromJson(reader)
                    // An explicit null fails here at once, so the checks after the loop only fire
                    // for keys that never appeared.
                    if (values == null) {
                        throw JsonDataException(
                            a_2.n(
                                reader,
                                StringBuilder("Non-null value 'values' was null at ")
                            )
                        )
                    }
                }
                1 -> {
                    // displayHint, maxLength and id take no null check, so null and absence both
                    // leave them null.
                    displayHint = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    maxLength = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    id = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw JsonDataException(
                            a_2.n(
                                reader,
                                StringBuilder("Non-null value 'name' was null at ")
                            )
                        )
                    }
                }
                5 -> {
                    displayName = stringAdapter.fromJson(reader)
                    if (displayName == null) {
                        throw JsonDataException(
                            a_2.n(
                                reader,
                                StringBuilder("Non-null value 'displayName' was null at ")
                            )
                        )
                    }
                }
                6 -> {
                    variant = stringAdapter.fromJson(reader)
                    if (variant == null) {
                        throw JsonDataException(
                            a_2.n(
                                reader,
                                StringBuilder("Non-null value 'variant' was null at ")
                            )
                        )
                    }
                }
                7 -> {
                    searchQueryGroup = stringAdapter.fromJson(reader)
                    if (searchQueryGroup == null) {
                        throw JsonDataException(
                            a_2.n(
                                reader,
                                StringBuilder("Non-null value 'searchQueryGroup' was null at ")
                            )
                        )
                    }
                }
                8 -> {
                    filterType = filterTypeAdapter.fromJson(reader)
                    if (filterType == null) {
                        throw JsonDataException(
                            a_2.n(
                                reader,
                                StringBuilder("Non-null value 'filterType' was null at ")
                            )
                        )
                    }
                }
            }
        }
        reader.g()
        // These checks run in constructor order, so with several keys missing only the first one
        // in that order is reported.
        if (values == null) {
            throw JsonDataException(
                a_2.n(
                    reader,
                    StringBuilder("Required property 'values' missing at ")
                )
            )
        }
        if (name == null) {
            throw JsonDataException(
                a_2.n(
                    reader,
                    StringBuilder("Required property 'name' missing at ")
                )
            )
        }
        if (displayName == null) {
            throw JsonDataException(
                a_2.n(
                    reader,
                    StringBuilder("Required property 'displayName' missing at ")
                )
            )
        }
        if (variant == null) {
            throw JsonDataException(
                a_2.n(
                    reader,
                    StringBuilder("Required property 'variant' missing at ")
                )
            )
        }
        if (searchQueryGroup == null) {
            throw JsonDataException(
                a_2.n(
                    reader,
                    StringBuilder("Required property 'searchQueryGroup' missing at ")
                )
            )
        }
        if (filterType == null) {
            throw JsonDataException(
                a_2.n(
                    reader,
                    StringBuilder("Required property 'filterType' missing at ")
                )
            )
        }
        val filter = PriceInputRangeFilter(
            values,
            displayHint,
            maxLength,
            id,
            name,
            displayName,
            variant,
            searchQueryGroup,
            filterType
        )
        return filter
    }
}
