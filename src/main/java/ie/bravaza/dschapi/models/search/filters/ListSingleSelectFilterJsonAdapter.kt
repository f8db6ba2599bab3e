package ie.bravaza.dschapi.models.search.filters

import com.squareup.moshi.JsonDataException
import ie.bravaza.dschapi.models.search.FilterType
import ie.bravaza.dschapi.models.search.filters.values.ValueOption
import np.w_2
import uk.a_2
import zl.b0_2
import zl.h0_2
import zl.l0_2
import zl.r_2
import zl.u_2

/**
 * Converts ListSingleSelectFilter to and from a JSON object with the seven keys in options. Every
 * key except id must be present and non-null, while id may be absent or null.
 */
class ListSingleSelectFilterJsonAdapter(
    moshi: h0_2
) : r_2<ListSingleSelectFilter>() {
    /**
     * Each name's position here is the index m0 returns in fromJson, so reordering this list means
     * renumbering the when branches to match.
     */
    private val options: u_2 = u_2.a(
        "values",
        "id",
        "name",
        "displayName",
        "variant",
        "searchQueryGroup",
        "filterType"
    )

    private val listOfValueOptionAdapter: r_2<List<ValueOption>> = moshi.c(
        l0_2.g(
            List::class.java,
            ValueOption::class.java
        ),
        w_2.a,
        "values"
    )

    private val nullableIntAdapter: r_2<Int?> =
        moshi.c(Int::class.javaObjectType, w_2.a, "id")

    /**
     * This one String adapter serves name, displayName, variant and searchQueryGroup alike.
     */
    private val stringAdapter: r_2<String> =
        moshi.c(String::class.java, w_2.a, "name")

    private val filterTypeAdapter: r_2<FilterType> =
        moshi.c(FilterType::class.java, w_2.a, "filterType")

    /**
     * A null filter throws rather than writing JSON null. All seven keys are written in the fixed
     * order below, and id is written even when it is null.
     */
    override fun toJson(writer: b0_2, filter: ListSingleSelectFilter?) {
        if (filter == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.I("values")
        listOfValueOptionAdapter.toJson(writer, filter.values)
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

    override fun toString(): String = "GeneratedJsonAdapter(ListSingleSelectFilter)"
    override fun fromJson(reader: zl.w_2): ListSingleSelectFilter? {
        reader.c()
        var values: List<ValueOption>? = null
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
                    values = listOfValueOptionAdapter.fromJson(reader)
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
                    // There is no null check here, so a null id and an absent id both leave id
                    // null.
                    id = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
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
                3 -> {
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
                4 -> {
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
                5 -> {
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
                6 -> {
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
        val filter = ListSingleSelectFilter(
            values,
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
