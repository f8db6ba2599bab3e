/*
 * Gives the saved searches master screen its count of locally stored saved searches, read from
 * SPRepository, and exposes the repository and an Android context to callers.
 */
package com.tornemex.ie.ui.favourites.searches

import android.content.Context

import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.ui.favourites.searches.interfaces.SavedSearchesMasterInteractor
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

class SavedSearchesMasterInteractorImpl @Inject constructor(
    val repository: SPRepository,
    manager: DaftLoginManager,
    override val coroutineContext: CoroutineContext,
    val context: Context
) : SavedSearchesMasterInteractor {

    /**
     * The repository call runs in the injected coroutineContext rather than the caller's, and the
     * count is returned to the suspended caller.
     */
    override suspend fun getLocalSavedSearchesCount(): Int = withContext(coroutineContext) {
        repository.getSavedSearchesCount()
    }
}
