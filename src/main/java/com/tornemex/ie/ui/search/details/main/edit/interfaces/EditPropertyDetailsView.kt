package com.tornemex.ie.ui.search.details.main.edit.interfaces

interface EditPropertyDetailsView {
    fun onNoAdsAvailable()
}
