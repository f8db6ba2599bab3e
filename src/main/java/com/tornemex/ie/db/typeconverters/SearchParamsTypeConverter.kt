package com.tornemex.ie.db.typeconverters

import com.tornemex.ie.network.Brand
import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.tornemex.ie.network.network.ApiProvider

/**
 * Round-trips SearchParametersBody through Moshi. Parsing returns null for the JSON "null" and
 * throws on malformed text.
 */
object SearchParamsTypeConverter {

    // save the SearchParameters Body as a String in the db
    fun serializeSearchParams(searchParamsBody: SearchParametersBody): String =
        ApiProvider.provideMoshiAdapter(Brand.DAFT)
            .adapter(SearchParametersBody::class.java).toJson(searchParamsBody)

    // read the SearchParameters Body from the str
    fun parseSearchParams(searchParamsJson: String): SearchParametersBody? =
        ApiProvider.provideMoshiAdapter(Brand.DAFT)
            .adapter(SearchParametersBody::class.java).fromJson(searchParamsJson)
}
