package com.tornemex.ie.ui.search.create.main

import com.tornemex.ie.network.models.search.Area

class DaftLocationFilterItem() {
    /**
     * The areas chosen for the search.
     */
    var items: ArrayList<Area> = arrayListOf()
}
