/*
 * Tests SPRepository against a real HTTP server on a free loopback port and an in-memory Room
 * database. Each test builds a repository whose Api sends every base URL to that server, so the
 * report-reason JSON passes through the app's own network layer before it becomes ReportAdReason
 * models. The saved-search comparison reads rows through the database's saved-search DAO. The
 * server starts when the test instance is created and is stopped after each test, so every test
 * gets its own port.
 */
package com.tornemex.ie.api

import com.tornemex.ie.AppTestRunner
import androidx.room.Room
import com.sun.net.httpserver.HttpServer
import com.tornemex.ie.api.searchapi.request.model.SPRadius
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.db.SPRoomDatabase
import com.tornemex.ie.model.ReportAdReason
import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.model.SPSavedSearchLocation
import com.tornemex.ie.network.Api
import com.tornemex.ie.network.Brand
import com.tornemex.ie.network.environment.Environment
import com.tornemex.ie.network.models.auth.AuthHeader
import com.tornemex.ie.network.models.auth.RefreshResponse
import com.tornemex.ie.network.models.search.SortBy
import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.tornemex.ie.network.utils.AccessTokenWithType
import com.tornemex.ie.network.utils.NewAccessTokenSource
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class SPRepositoryTest {
    /**
     * Port 0 lets the system pick a free port, and a backlog of 0 uses the default. The handler
     * answers only the report-reasons path and returns two entries: one complete and one with only
     * a title, so the mapping of a missing id and a missing text can be checked.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/v1/report/reasons") { exchange ->
            val body = """[{"id":3,"title":"Scam","text":"Asks for a deposit"},{"title":"Other"}]""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length passed here must match the bytes written next; closing the body through
            // use ends the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // The server is started inside apply, so server.address.port already holds the real port
        // when repository() builds the URL.
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun repository(): SPRepository {
        // Both token methods throw UnsupportedOperationException instead of returning a token.
        val api = Api(Brand.DAFT, "1.0", object : NewAccessTokenSource {
            override fun getValidToken(): AuthHeader = throw UnsupportedOperationException()
            override fun getNewAccessTokenWithType(nativeRefreshCall: suspend () -> RefreshResponse): AccessTokenWithType =
                throw UnsupportedOperationException()
        }, RuntimeEnvironment.getApplication())
        val url = "http://127.0.0.1:${server.address.port}/"
        // Every base URL, login and mapper included, resolves to the same local server, so any
        // service the repository calls reaches it; only the report-reasons path answers with data.
        api.environment = object : Environment {
            override fun baseDaftApiUrl() = url
            override fun daftCommonApiURL() = url
            override fun loginApiUrl() = url
            override fun mapperApiUrl() = url
            override fun loggingEnabled() = false
        }
        // Dispatchers.Unconfined runs the flow on the calling thread, so runBlocking can collect
        // it without a second thread.
        return SPRepository(api, Dispatchers.Unconfined, NoLastSearchDao)
    }

    @Test
    fun reportReasonsFromTheBackendBecomeAppModels() = runBlocking {
        // first() takes the first emission and then cancels the collection.
        val reasons = repository().fetchReportAdReasons().first()

        // The second entry from the server had no id and no text, so it must become id 0 with a
        // null text.
        assertEquals(listOf(ReportAdReason(3, "Scam", "Asks for a deposit"), ReportAdReason(0, "Other", null)), reasons)
    }

    @Test
    fun comparingASearchFindsTheSavedSearchOrFailsWhenNoneMatches() {
        // Only the terms differ between the searches built here; the sort, the type and the five
        // nulls stay the same, so any difference in matching comes from the terms.
        fun search(terms: String) = SearchParametersBody(SortBy.MOST_RECENT, terms, null, null, null, null, null, "residential-for-sale")
        // allowMainThreadQueries lets the DAO calls and blockingGet run on the test thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SPRoomDatabase::class.java).allowMainThreadQueries().build()
        // Setting savedSearchDao makes compareSearch read from this in-memory database.
        val repository = repository().apply { savedSearchDao = db.savedSearchDao() }
        // No saved search yet, then one for "garden": a search for "canal" matches none.
        repository.compareSearch(search("canal")).test().assertError(NoSuchElementException::class.java)
        // The id 1 is given explicitly, and the last assertion reads it back as savedSearchId.
        db.savedSearchDao().insert(SPSavedSearch(1, "Gardens", mutableListOf(), search("garden"), SPSavedSearchLocation(), SortBy.MOST_RECENT, SPRadius.ZERO, hashMapOf(), hashMapOf()))
        repository.compareSearch(search("canal")).test().assertError(NoSuchElementException::class.java)
        // blockingGet waits for the single result: a matching search yields the stored search's
        // id.
        assertEquals(1L, repository.compareSearch(search("garden")).blockingGet().savedSearchId)
        db.close()
    }

    /**
     * Every write does nothing and both reads are null, so the repository never finds last-search
     * data.
     */
    private object NoLastSearchDao : com.tornemex.ie.db.interfaces.LastSearchDao {
        override suspend fun insertLastSavedSearch(search: com.tornemex.ie.model.LastSavedSearch) = Unit
        override val lastSavedSearch = null
        override val lastSearch = null
        override fun insertLastSearch(search: com.tornemex.ie.model.LastSearch) = Unit
    }
}
