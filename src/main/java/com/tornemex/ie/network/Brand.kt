package com.tornemex.ie.network

/**
 * The app brands.
 */
enum class Brand(val brand: String) {
    /**
     * Api.createApiClients needs a matching branch for every value added here.
     */
    DAFT("daft"),
}
