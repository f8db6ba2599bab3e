/*
 * Holds the offers screen's Compose state, which stays null until the fragment builds it from the
 * ad's offers.
 */
package com.tornemex.ie.ui.search.details.offer

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import com.tornemex.ie.ui.base.BaseViewModel
import ie.lanveza.compose.components.ui.state.offers.OffersState

class OffersListViewModel(application: Application) : BaseViewModel(application) {
    val offersState = mutableStateOf<OffersState?>(null)
}
