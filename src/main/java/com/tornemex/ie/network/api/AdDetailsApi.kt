/*
 * Declares endpoints for one property listing: loading its details by current or legacy id,
 * replying to the advertiser, posting analytics events and reporting the ad. Most calls return
 * RxJava Single or Completable; only the report-reason lookup is a suspend function.
 */
package com.tornemex.ie.network.api

import com.tornemex.ie.network.ApiConstants.HEADER_RECAPTCHA_ACTION
import com.tornemex.ie.network.ApiConstants.HEADER_RECAPTCHA_TOKEN
import com.tornemex.ie.network.models.ad.AdReplyMessageBody
import com.tornemex.ie.network.models.ad.ReportAdReasonDto
import com.tornemex.ie.network.models.ad.ReportAdRequest
import com.tornemex.ie.network.models.ad.daft.PropertyDetailsResponse
import com.tornemex.ie.network.models.tracking.AnalyticsEventBody

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AdDetailsApi {

    companion object {
        /**
         * Legacy lookups are keyed by siteAdId and the newer one by id. Both parse into
         * PropertyDetailsResponse.
         */
        const val GET_PROPERTY_DETAILS_LEGACY = "v1/legacy/listing/{siteAdId}"
        const val GET_PROPERTY_DETAILS = "v1/listing/{id}"
        const val POST_AD_MESSAGE = "v4/reply"
        const val POST_TRACK_EVENT = "v1/tracking"
        const val GET_REPORT_AD_REASONS = "v1/report/reasons"
        const val POST_REPORT_AD = "v1/report"
    }

    /**
     * Retrieves the details of a property by its id.
     */
    @GET(GET_PROPERTY_DETAILS)
    fun getPropertyDetails(
        @Path("id") id: Int
    ): Single<PropertyDetailsResponse>

    /**
     * Retrieves the details of a property by its legacy ad id.
     */
    @GET(GET_PROPERTY_DETAILS_LEGACY)
    fun getPropertyDetailsLegacy(
        @Path("siteAdId") siteAdId: Int
    ): Single<PropertyDetailsResponse>

    @POST(POST_AD_MESSAGE)
    fun sendMessage(
        @Body httpReply: AdReplyMessageBody
    ): Completable

    /**
     * This posts to the same path as the overload above but adds the recaptcha token and action
     * headers. Their non-null String types mean Retrofit always sends both headers.
     */
    @POST(POST_AD_MESSAGE)
    fun sendMessage(
        @Body httpReply: AdReplyMessageBody,
        @Header(HEADER_RECAPTCHA_TOKEN) recaptchaToken: String,
        @Header(HEADER_RECAPTCHA_ACTION) recaptchaAction: String
    ): Completable

    @POST(POST_TRACK_EVENT)
    fun postTrackEvent(@Body trackEventBody: AnalyticsEventBody): Completable

    @GET(GET_REPORT_AD_REASONS)
    suspend fun getReportAdReasons(): List<ReportAdReasonDto>

    @POST(POST_REPORT_AD)
    fun postReportAd(@Body httpReport: ReportAdRequest): Completable
}
