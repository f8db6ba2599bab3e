/*
 * Request outcome: Success wraps non-null data, Error is one shared object, and Validation carries
 * a settable error response.
 */
package com.tornemex.ie.util

import com.tornemex.ie.network.models.ad.daft.error.DaftErrorResponse

sealed class Result<out T> {

    class Success<out T : Any>(val data: T) : Result<T>()

    data object Error : Result<Nothing>()

    class Validation : Result<Nothing>() {
        var errorResponse: DaftErrorResponse? = null
    }

}
