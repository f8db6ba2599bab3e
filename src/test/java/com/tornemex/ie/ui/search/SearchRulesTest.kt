/*
 * Checks how the search screen turns a filled-in SearchForm into a SearchParametersBody, how a
 * SearchManager builds its request from a loaded saved search, and how the results
 * DaftAdDataSource pages through listings. The build helper feeds areas, radius, custom location
 * and map box into buildSearchParameters, and each test reads back the groups the request carries.
 * The paging test drives the data source through the app's interactor and real schedulers, polling
 * until results arrive. The last three tests write values to a Parcel and read them back,
 * comparing class and fields.
 */
package com.tornemex.ie.ui.search

import android.os.Parcel
import android.os.Parcelable
import androidx.paging.PageKeyedDataSource
import com.google.android.gms.maps.model.LatLng
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.api.paging.datasource.DaftAdDataSource
import com.tornemex.ie.api.searchapi.request.model.SPRadius
import com.tornemex.ie.appLoginManager
import com.tornemex.ie.appProvided
import com.tornemex.ie.model.Section
import com.tornemex.ie.model.adtypes.InternationalRentalAdType
import com.tornemex.ie.model.adtypes.InternationalSaleAdType
import com.tornemex.ie.model.entities.SPCreateCustomLocationModel
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.network.models.myaccount.SavedSearchListing
import com.tornemex.ie.network.models.search.Area
import com.tornemex.ie.network.models.search.FilterType
import com.tornemex.ie.network.models.search.SearchFilterType
import com.tornemex.ie.network.models.search.SortBy
import com.tornemex.ie.network.models.search.filters.DropDownRangeFilter
import com.tornemex.ie.network.models.search.filters.ListMultiSelectFilter
import com.tornemex.ie.network.models.search.filters.TagInputTextBoxFilter
import com.tornemex.ie.network.models.search.filters.values.ValueOption
import com.tornemex.ie.network.models.search.parameters.Filter
import com.tornemex.ie.network.models.search.parameters.Paging
import com.tornemex.ie.network.models.search.parameters.RangeFilter
import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.tornemex.ie.ui.search.create.main.DaftBaseFilter
import com.tornemex.ie.ui.search.create.main.DaftMultiSelectFilter
import com.tornemex.ie.ui.search.create.main.DaftRangeFilter
import com.tornemex.ie.ui.search.create.main.SearchForm
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.tornemex.ie.ui.search.results.singleplatform.SPSearchResultsInteractorImpl
import com.tornemex.ie.util.LocationCoords
import ie.bravaza.dschapi.models.ad.donedeal.HighImpactNativeUnit
import ie.bravaza.dschapi.models.donedeal.DoneDealFilterValue
import ie.bravaza.dschapi.models.donedeal.PublishFilter
import ie.bravaza.dschapi.models.photos.DoneDealPhoto
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.waitUntil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class SearchRulesTest {

    /**
     * Options sit at indices 0 to 2 ("Any" with an empty value, then apartment, then house), and
     * stored selections are these indices as strings, so "2" means house and "3" is one past the
     * end.
     */
    private val propertyType = ListMultiSelectFilter(
        listOf(ValueOption("Any", "", "", null, null, null), ValueOption("Apartment", "apartment", "", null, null, null),
            ValueOption("House", "house", "", null, null, null)),
        4, "propertyType", "Property type", "default", "filters", FilterType(4, SearchFilterType.LIST_MULTI_SELECT))
    /**
     * Same options as propertyType, but its "andFilters" group name sends its selections to
     * request.andFilters instead of request.filters.
     */
    private val facilities = ListMultiSelectFilter(propertyType.values, 5, "facilities", "Facilities", "default", "andFilters",
        FilterType(5, SearchFilterType.LIST_MULTI_SELECT))
    /**
     * A range filter in the "ranges" group with no options, so its from and to strings reach the
     * request as given.
     */
    private val price = DropDownRangeFilter(emptyList(), 1, "salePrice", "Price", "default", "ranges", FilterType(1, SearchFilterType.DROP_DOWN_RANGE))
    private val location = TagInputTextBoxFilter(emptyList(), 6, "location", "Location", "default", "geoFilter",
        FilterType(6, SearchFilterType.LOCATION_INPUT_TEXT_BOX))

    /**
     * Builds with fixed Paging(25, 25), so any other paging in a result comes from the build
     * itself or from a SearchManager.
     */
    private fun SearchForm.build(filters: List<DaftBaseFilter> = emptyList(), areas: List<Int> = emptyList(), radius: SPRadius = SPRadius.ZERO,
                                 custom: SPCreateCustomLocationModel? = null, map: LocationCoords? = null): SearchParametersBody {
        // Replaced with a fresh list on every call, so areas from an earlier build on the same
        // form do not carry over; area n becomes Area(n, "Area n", "area-n").
        locationFilterItem.items = ArrayList(areas.map { Area(it, "Area $it", "area-$it") })
        return buildSearchParameters(null, custom, map, filters, Paging(25, 25), radius)
    }

    @Test
    fun filterBuilding() {
        val request = SearchForm().build(listOf(
            // Stored option indices: -1 and one past the options are dropped.
            DaftMultiSelectFilter(listOf("2", "-1", "3"), propertyType, false),
            DaftMultiSelectFilter(listOf("1", "2"), facilities, false),
            DaftRangeFilter("300000", "", price, false),
            // The location row lives in another query group and adds nothing.
            DaftBaseFilter(location),
        ))
        // Of "2", "-1" and "3", only index 2 is in range, giving ["house"].
        assertEquals(listOf(Filter("propertyType", listOf("house"))), request.filters)
        // Indices 1 and 2 give apartment and house, in stored order.
        assertEquals(listOf(Filter("facilities", listOf("apartment", "house"))), request.andFilters)
        // Minimum 300000 with an empty maximum: the empty bound comes out as null, not "".
        assertEquals(listOf(RangeFilter("300000", "salePrice", null)), request.ranges)
        // No areas and only the location row, so no geo filter at all.
        assertNull(request.geoFilter)
    }

    @Test
    fun searchFormToRequest() {
        val form = SearchForm().apply { section = Section.RESIDENTIAL_TO_RENT; sortBy = SortBy.LEAST_EXPENSIVE; terms = "garden" }
        var request = form.build(listOf(DaftMultiSelectFilter(listOf("1"), propertyType, false)), areas = listOf(12, 13))
        // The section is sent as its hyphenated lowercase name.
        assertEquals("residential-to-rent", request.section)
        assertEquals("garden", request.terms)
        assertEquals(SortBy.LEAST_EXPENSIVE, request.sort)
        assertEquals(Paging(25, 25), request.paging)
        // Area ids are sent as strings, in the order the areas were set.
        assertEquals(listOf("12", "13"), request.geoFilter!!.storedShapeIds)

        // The form is reused: a later build keeps nothing of the earlier one.
        form.terms = ""
        request = form.build(areas = listOf(12), radius = SPRadius.FIVE_KM)
        // With no filters the group is null, not an empty list.
        assertNull(request.filters)
        // An empty search term is sent as null.
        assertNull(request.terms)
        // One area with a five km radius becomes the id joined to the radius in metres: 12 and
        // 5000 give "12_5000".
        assertEquals(listOf("12_5000"), request.geoFilter!!.storedShapeIds)
        // A radius applies to one area only; with two, no location is sent.
        assertNull(form.build(areas = listOf(12, 13), radius = SPRadius.FIVE_KM).geoFilter)

        // A custom location wins over the areas and sorts by distance.
        request = form.build(areas = listOf(12), custom = SPCreateCustomLocationModel(1, "Home", latitude = 53.3, longitude = -6.2))
        // Coordinates come from the custom model, not from area 12.
        assertEquals(53.3, request.geoFilter!!.lat!!, 0.0)
        // Distance replaces the LEAST_EXPENSIVE order set on the form earlier.
        assertEquals(SortBy.DISTANCE, request.sort)

        // A map area is a box (north, west, east, south) and is sent without paging.
        request = form.build(map = LocationCoords(LatLng(53.4, -6.1), LatLng(53.2, -6.3)))
        // The first LatLng gives north latitude 53.4 and east longitude -6.1; the second gives
        // south 53.2 and west -6.3, so the box reads 53.4, -6.3, -6.1, 53.2.
        assertEquals(listOf(53.4, -6.3, -6.1, 53.2), request.geoFilter!!.let { listOf(it.top, it.left, it.right, it.bottom) })
        assertNull(request.paging)

        // A loaded saved search sends its own request, with the manager's paging.
        val saved = SavedSearchListing(null, 7, "Cork", null, null, null, "NONE", false, form.build(areas = listOf(21)))
        // The manager's own form is empty and its area is Salthill (32), so anything from area 21
        // in the result must come from the saved listing.
        val manager = SearchManager(SearchForm()).apply {
            savedSearchListing = saved; savedSearchLoaded = true; paging = Paging(50, 25); setAreas(arrayListOf(Area(32, "Salthill", "salthill")))
        }
        // Stores its result in requestBody rather than returning it.
        manager.buildRequest()
        assertEquals(listOf("21"), manager.requestBody!!.geoFilter!!.storedShapeIds)
        // The saved request was built with Paging(25, 25); the manager's Paging(50, 25) replaces
        // it.
        assertEquals(Paging(50, 25), manager.requestBody!!.paging)
    }

    /** Records what the results list's data source hands to the paging library. */
    private class Pages : PageKeyedDataSource.LoadCallback<Int, Any>() {
        /**
         * One entry per onResult call, pairing the listing ids of that page with the key handed on
         * for the next page.
         */
        val handed = mutableListOf<Pair<List<Int>, Int?>>()
        override fun onResult(data: List<Any>, adjacentPageKey: Int?) {
            // Anything that is not a DaftSearchAd is dropped, so only listing ids are compared.
            handed += data.filterIsInstance<DaftSearchAd>().map { it.id } to adjacentPageKey
        }
    }

    @Test
    fun pagingRequestsTheNextPageOnceAndStopsAtTheEnd() {
        val context = RuntimeEnvironment.getApplication()
        val manager = SearchManager(SearchForm())
        val interactor = SPSearchResultsInteractorImpl(context, appProvided("spRepositoryFactory"), appProvided("analyticsProvider"),
            manager, appLoginManager())
        // The app's threads: requests on io, results on the main thread.
        val source = DaftAdDataSource(interactor, manager, Schedulers.io(), Schedulers.io(), AndroidSchedulers.mainThread(), context) { }
        // Set from the callback when the first page arrives; null until then, which is what
        // waitUntil polls for.
        var firstPage: Pair<List<Int>, Int?>? = null
        // Asks for two items with placeholders off.
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(2, false), object : PageKeyedDataSource.LoadInitialCallback<Int, Any>() {
            // Left empty: only the three-argument onResult records a page, so the source must
            // answer through that one or waitUntil never ends.
            override fun onResult(data: List<Any>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) = Unit
            override fun onResult(data: List<Any>, previousPageKey: Int?, nextPageKey: Int?) {
                firstPage = data.filterIsInstance<DaftSearchAd>().map { it.id } to nextPageKey
            }
        })
        waitUntil { firstPage != null }
        // After a first page of two, the next page starts at offset 2.
        assertEquals(2, firstPage!!.second)

        // Six sale listings in pages of two: each later page is handed on once, keyed by where the next one starts.
        val pages = Pages()
        // Key 2 asks for the page starting at offset 2; the key handed back should be 4.
        source.loadAfter(PageKeyedDataSource.LoadParams(2, 2), pages)
        waitUntil { pages.handed.isNotEmpty() }
        // Exactly one entry, so the page was handed on once and not twice.
        assertEquals(1, pages.handed.size)
        assertEquals(4, pages.handed[0].second)
        // Key 4 asks for the third and last page of two.
        source.loadAfter(PageKeyedDataSource.LoadParams(4, 2), pages)
        waitUntil { pages.handed.size >= 2 }
        assertEquals(2, pages.handed.size)
        // Sorted before comparing, so the order of listings within and across pages is not
        // checked, only that all six arrive once.
        assertEquals((5001..5006).toList(), (firstPage!!.first + pages.handed.flatMap { it.first }).sorted())

        // The last page was reached: asking for more sends nothing (no loading state, no page).
        source.loadAfter(PageKeyedDataSource.LoadParams(0, 2), pages)
        // Runs anything posted to the main thread, so a late page or state change would show up
        // before the asserts.
        ShadowLooper.idleMainLooper()
        // Still Success, so no loading state was emitted for the request that was not made.
        assertEquals(ScreenState.Success, source.screenStateObservable.value)
        assertEquals(2, pages.handed.size)
    }

    /** [value] written to a parcel and read back, as a bundle or intent carries it across a process or recreation. */
    private fun <T : Parcelable> parcelled(value: T): Any? {
        // Taken from the shared pool; recycled in finally so it goes back even if reading throws.
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            // Rewinds to the start; without it the read would begin past the written data.
            parcel.setDataPosition(0)
            // Reads with the test class's loader, which must be able to load the written class.
            return parcel.readParcelable(javaClass.classLoader)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun internationalAdTypesComeBackFromAParcelAsThemselves() {
        for (type in listOf(InternationalSaleAdType(), InternationalRentalAdType())) {
            val back = parcelled(type)
            // Compares exact classes, so a subclass or the base ad type coming back fails.
            assertEquals(type.javaClass, back!!.javaClass)
        }
    }

    @Test
    fun aHighImpactUnitComesBackFromAParcelWithItsContent() {
        val unit = HighImpactNativeUnit().apply {
            externalLink = "https://cars.example/ev3"; make = "Kia"; model = "EV3"; title = "The new EV3"; subText = "From €35,995"
            sponsorLabel = "Sponsored"; coverPhoto = DoneDealPhoto(url = "https://img.example/cover.jpg"); brandLogo = DoneDealPhoto(url = "https://img.example/logo.png")
        }
        val back = parcelled(unit) as HighImpactNativeUnit
        // Fields are compared as one list, so a failure shows every value side by side; the photos
        // are compared by url only.
        assertEquals(listOf("https://cars.example/ev3", "Kia", "EV3", "The new EV3", "From €35,995", "Sponsored", "https://img.example/cover.jpg", "https://img.example/logo.png"),
            listOf(back.externalLink, back.make, back.model, back.title, back.subText, back.sponsorLabel, back.coverPhoto?.url, back.brandLogo?.url))
    }

    @Test
    fun aPublishFilterComesBackFromAParcelWithItsSelectionAndRules() {
        val make = DoneDealFilterValue(7, "SearchFilterStringValue", "kia", "Kia")
        val filter = PublishFilter().apply {
            id = 3; name = "make"; displayName = "Make"; values = listOf(make); value = "kia"; isOptional = true; maxLength = 20
            // Selection and hash map are set through their methods, so the test checks that these
            // also survive the parcel, not only the plain fields.
            validationRegEx = "[a-z]+"; setSelectedValue(make); addSelectedValueToHashMap("make", "kia")
        }
        val back = parcelled(filter) as PublishFilter
        // Each field of the read-back filter is compared in the order it was set, with the
        // selected value expected to equal the original make.
        assertEquals(listOf<Any?>(3, "make", "Make", listOf(make), "kia", true, 20, "[a-z]+", make, mapOf("make" to "kia")),
            listOf(back.id, back.name, back.displayName, back.values, back.value, back.isOptional, back.maxLength, back.validationRegEx,
                back.getSelectedValue(), back.selectedValueHashMap))
    }
}
