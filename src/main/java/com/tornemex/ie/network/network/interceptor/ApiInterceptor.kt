/*
 * Adds fixed client headers to every outgoing OkHttp request: platform, the app version under two
 * names, brand, accept type and a composed User-Agent. When a token is available it also adds an
 * Authorization header. intercept copies the request's headers, appends these, and passes the
 * rebuilt request down the chain. The class is open, so it can be subclassed.
 */
package com.tornemex.ie.network.network.interceptor

import com.tornemex.ie.network.Brand
import com.tornemex.ie.network.utils.GeneralUtils
import com.tornemex.ie.network.utils.TokenManager
import java.io.IOException
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

open class ApiInterceptor(
    private val brand: Brand,
    private val appVersion: String,
    private val tokenManager: TokenManager?,
    private val generalUtils: GeneralUtils
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val headerBuilder: Headers.Builder = request.headers.newBuilder()
        // add appends rather than replaces, so a header of the same name already on the request
        // stays alongside the new one.
        headerBuilder.add(HEADER_PLATFORM, PLATFORM_ANDROID)
        headerBuilder.add(HEADER_VERSION, appVersion)
        headerBuilder.add(HEADER_BRAND, brand.brand)
        headerBuilder.add(HEADER_ACCEPT, CONTENT_TYPE_JSON)
        headerBuilder.add(HEADER_USER_AGENT, generateUserAgent(brand, appVersion))
        headerBuilder.add(HEADER_APP_VERSION, appVersion)
        addHeaderWithAuthorizationIfTokenManagerPresent(headerBuilder)
        requestBuilder.headers(headerBuilder.build())
        return chain.proceed(requestBuilder.build())
    }

    /**
     * Joins brand value, app version and OS version with slashes; brand b, version 5.0 and OS 13
     * give b/5.0/AndroidVersion/13.
     */
    fun generateUserAgent(brand: Brand, appVersion: String): String {
        return "${brand.brand}/$appVersion/AndroidVersion/${generalUtils.getOSVersion()}"
    }

    /**
     * No header is added when there is no TokenManager or it returns no token, so the request goes
     * out without authorization.
     */
    private fun addHeaderWithAuthorizationIfTokenManagerPresent(headerBuilder: Headers.Builder) {
        tokenManager?.getAccessTokenWithType()?.let { accessTokenWithType ->
            headerBuilder.add(
                AUTH,
                accessTokenWithType
            )
        }
    }

    companion object {
        const val AUTH = "Authorization"
        const val HEADER_VERSION = "version"
        const val HEADER_PLATFORM = "platform"
        const val HEADER_BRAND = "brand"
        const val HEADER_ACCEPT = "accept"
        const val HEADER_USER_AGENT = "User-Agent"
        const val HEADER_APP_VERSION = "app_version"
        const val CONTENT_TYPE_JSON = "application/json"
        const val PLATFORM_ANDROID = "android"
    }
}
