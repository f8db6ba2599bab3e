package com.tornemex.ie.db

import com.tornemex.ie.AppTestRunner
import androidx.room.Room
import com.google.android.gms.maps.model.LatLng
import com.tornemex.ie.api.searchapi.request.model.SPRadius
import com.tornemex.ie.model.LastSavedSearch
import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.model.SPSavedSearchLocation
import com.tornemex.ie.network.models.search.SortBy
import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.tornemex.ie.util.LocationCoords
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class RoomDaoTest {
    /**
     * allowMainThreadQueries is needed because every DAO call here runs on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SPRoomDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    private fun saved(id: Long, name: String, onMap: Boolean) = SPSavedSearch(
        id, name, mutableListOf(),
        SearchParametersBody(SortBy.MOST_RECENT, "garden", null, null, null, null, null, "residential-for-sale"),
        SPSavedSearchLocation().apply {
            areasTitles = mutableListOf("Dublin 6")
            // Only rows with mapSearchCoords set count as map searches in
            // getCountSavedMapSearches.
            if (onMap) mapSearchCoords = LocationCoords(LatLng(53.4, -6.1), LatLng(53.3, -6.3))
        },
        SortBy.MOST_RECENT, SPRadius.FIVE_KM, hashMapOf(4 to true), hashMapOf(4 to false),
    )

    @Test
    fun savedSearchesRoundTripAndMapSearchesAreCounted() {
        val dao = db.savedSearchDao()
        dao.insert(saved(1, "Dublin houses", onMap = false))
        dao.insert(saved(2, "Drawn area", onMap = true))

        val read = dao.getSavedSearch(2)
        assertEquals("Drawn area", read.name)
        assertEquals("garden", read.searchParamsBody.terms)
        assertEquals(SPRadius.FIVE_KM, read.radius)
        assertEquals(true, read.hiddenFilterMapping[4])
        assertEquals(listOf("Dublin 6"), read.savedSearchLocation.areasTitles)
        // Two rows were written and only one has map coordinates, so the total is 2 and the map
        // count is 1.
        assertEquals(2, dao.savedSearchCount)
        assertEquals(1, dao.getCountSavedMapSearches())
    }

    @Test
    fun updateReplacesAndDeleteByIdReportsRows() {
        val dao = db.savedSearchDao()
        dao.insert(saved(1, "Dublin houses", onMap = false))
        // An update with the same id 1 replaces the existing row instead of adding a second one.
        dao.update(saved(1, "Renamed", onMap = false))
        assertEquals("Renamed", dao.getSavedSearch(1).name)

        // The delete returns the number of rows removed: 1 the first time, then 0 once the id is
        // gone.
        assertEquals(1, dao.deleteSavedSearchById(1))
        assertEquals(0, dao.deleteSavedSearchById(1))
        assertTrue(dao.allSavedSearches.isEmpty())
    }

    @Test
    fun lastSavedSearchKeepsOnlyTheNewestRow() = runBlocking {
        val dao = db.lastSearchDao()
        assertNull(dao.lastSavedSearch)
        assertNull(dao.lastSearch)
        // Two rows are written, and the reads afterwards must return the second one: Galway, with
        // 78.
        dao.insertLastSavedSearch(LastSavedSearch(0, "Cork", "2 beds", null, false, 77, true, "daily", "3", null))
        dao.insertLastSavedSearch(LastSavedSearch(0, "Galway", null, null, null, 78, null, "weekly", null, null))

        assertEquals("Galway", dao.lastSavedSearch?.title)
        assertEquals(78, dao.lastSavedSearch?.id)
    }

    @Test
    fun customLocationsAreListedByNameWithMissingCoordinatesKept() {
        // Raw SQL goes around the entity class, so the second row can hold NULL coordinates.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO create_custom_location_model_table (id, name, latitude, longitude) VALUES (?, ?, ?, ?), (?, ?, NULL, NULL)",
            arrayOf<Any>(1L, "Work", 53.34, -6.26, 2L, "Home"),
        )

        val all = db.customLocationDao().allCustomLocations
        // The list is ordered by name, so Home comes before Work and index 0 is the row without
        // coordinates.
        assertEquals(listOf("Home", "Work"), all.map { it.name })
        assertNull(all[0].latitude)
        // A delta of 0.0 requires the exact stored value.
        assertEquals(53.34, all[1].latitude!!, 0.0)
    }
}
