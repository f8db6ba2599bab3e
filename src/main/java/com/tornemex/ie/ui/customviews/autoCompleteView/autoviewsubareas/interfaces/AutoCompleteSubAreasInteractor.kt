/*
 * Contract for fetching a list of Area values by integer id as an RxJava Single.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.interfaces

import com.tornemex.ie.network.models.search.Area
import io.reactivex.rxjava3.core.Single

interface AutoCompleteSubAreasInteractor {
    fun getSubAreasById(id: Int): Single<List<Area>>
}
