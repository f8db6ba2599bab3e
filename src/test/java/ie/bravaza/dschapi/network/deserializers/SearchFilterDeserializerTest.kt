/*
 * Checks the Moshi that ApiProvider builds for Brand.DAFT against search filters. The name inside
 * filterType selects the BaseFilter subclass, and an unknown name reads as null. Filters and
 * SearchApiRequestBody must survive a write followed by a read, and the last test repeats the
 * filter round trip with the com.tornemex.ie.network copies of ApiProvider and the filter classes.
 */
package ie.bravaza.dschapi.network.deserializers

import com.tornemex.ie.AppTestRunner
import ie.bravaza.dschapi.Brand
import ie.bravaza.dschapi.models.search.SearchFilterType
import ie.bravaza.dschapi.models.search.donedeal.SearchApiRequestBody
import ie.bravaza.dschapi.models.search.filters.BaseFilter
import ie.bravaza.dschapi.models.search.filters.ListSingleSelectFilter
import ie.bravaza.dschapi.models.search.filters.ToggleFilter
import ie.bravaza.dschapi.models.search.parameters.Filter
import ie.bravaza.dschapi.network.ApiProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SearchFilterDeserializerTest {

    private val adapter = ApiProvider.provideMoshiAdapter(Brand.DAFT).adapter(BaseFilter::class.java)

    /**
     * One filter JSON in which only filterType.name varies, so every test reads the same fields
     * and the single Parking value.
     */
    private fun filter(type: String) = """{"name":"facilities","displayName":"Facilities",
        "variant":"chips","searchQueryGroup":"filters","filterType":{"name":"$type"},
        "values":[{"displayName":"Parking","value":"parking","valueType":null,"type":null,"popular":null,"all":null}]}"""

    @Test
    fun filterTypeNamePicksTheSubclassAndUnknownNamesGiveNull() {
        val toggle = adapter.fromJson(filter("Toggle"))
        assertTrue(toggle is ToggleFilter)
        assertEquals("parking", (toggle as ToggleFilter).values.single().value)
        assertEquals(SearchFilterType.TOGGLE, toggle.filterType.type)

        assertTrue(adapter.fromJson(filter("ListSingleSelect")) is ListSingleSelectFilter)
        // Dial names no filter type the adapter knows, so it reads as null instead of throwing.
        assertNull(adapter.fromJson(filter("Dial")))
    }

    @Test
    fun aSearchRequestBodyIsWrittenAsAnObjectThatReadsBack() {
        val bodies = ApiProvider.provideMoshiAdapter(Brand.DAFT).adapter(SearchApiRequestBody::class.java)
        val json = bodies.toJson(SearchApiRequestBody(listOf(Filter("make", listOf("Audi"))), null, null, null,
            listOf("cars"), "relevance", null, "golf", null))
        // Null fields are left out of the written JSON, so only filters, sections, sort and terms
        // appear, in constructor order.
        assertEquals("""{"filters":[{"name":"make","values":["Audi"]}],"sections":["cars"],"sort":"relevance","terms":"golf"}""", json)
        assertEquals("golf", bodies.fromJson(json)!!.terms)
    }

    @Test
    fun aFilterIsWrittenAsAnObjectThatReadsBack() {
        val toggle = adapter.fromJson(filter("Toggle"))
        // Writing the parsed toggle and reading it back must still give a ToggleFilter with its
        // value.
        assertEquals("parking", (adapter.fromJson(adapter.toJson(toggle)) as ToggleFilter).values.single().value)
    }

    @Test
    fun anAppFilterIsWrittenAsAnObjectThatReadsBack() {
        val filters = com.tornemex.ie.network.network.ApiProvider.provideMoshiAdapter(com.tornemex.ie.network.Brand.DAFT)
            .adapter(com.tornemex.ie.network.models.search.filters.BaseFilter::class.java)
        val toggle = filters.fromJson(filter("Toggle"))
        val again = filters.fromJson(filters.toJson(toggle)) as com.tornemex.ie.network.models.search.filters.ToggleFilter
        assertEquals("parking", again.values.single().value)
    }
}
