package com.tornemex.ie.ui.search.create.main

class DaftLocationFilterItem() {
    /**
     * Null until assigned, which is distinct from an empty list.
     */
    var items: ArrayList<SelectedLocationEntry>? = null
}
