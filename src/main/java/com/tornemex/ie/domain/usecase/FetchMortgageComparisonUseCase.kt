/*
 * Calls the mortgage comparison endpoint and turns the response into a Result. A successful
 * response with a body gives Success. Otherwise the parsed error response becomes a Validation
 * when it lists errors, and anything else becomes Error.
 */
package com.tornemex.ie.domain.usecase

import com.tornemex.ie.network.Api
import com.tornemex.ie.network.models.ad.daft.error.getDaftErrorResponse
import com.tornemex.ie.network.models.ad.daft.mortgage.MortgageComparisonBody
import com.tornemex.ie.util.Result

class FetchMortgageComparisonUseCase(private val api: Api) {
    suspend fun fetchComparison(body: MortgageComparisonBody): Result<*> {
        val response = api.daftDaftCommonApi.fetchMortgageComparison(body)
        if (response.raw().isSuccessful) {
            response.body()?.let { return Result.Success(it) }
        }
        // A successful response without a body is handled like a failed one
        val errorResponse = response.getDaftErrorResponse()
        // A parsed error whose errors list is null or empty falls through to Result.Error.
        return if (errorResponse != null && !errorResponse.errors.isNullOrEmpty()) {
            Result.Validation().apply { this.errorResponse = errorResponse }
        } else {
            Result.Error
        }
    }
}
