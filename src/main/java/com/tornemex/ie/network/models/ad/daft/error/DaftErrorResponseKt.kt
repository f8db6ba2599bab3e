package com.tornemex.ie.network.models.ad.daft.error

import com.squareup.moshi.Moshi
import retrofit2.Response

/**
 * Gets object [DaftErrorResponse] from invalid request.
 */
fun <T: Any?> Response<T>.getDaftErrorResponse(): DaftErrorResponse? =
    Moshi.Builder().build().adapter(DaftErrorResponse::class.java)
        .let { adapter -> errorBody()?.string()?.let { adapter.fromJson(it) } }
