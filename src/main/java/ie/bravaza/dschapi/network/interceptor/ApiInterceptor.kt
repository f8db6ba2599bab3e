/*
 * Adds a fixed set of client headers to every outgoing OkHttp request and, when a token manager is
 * present and holds a token, an Authorization header. intercept copies the request's existing
 * headers and appends platform, version, brand, accept, User-Agent and app version values, then
 * the optional token. It then passes the rebuilt request down the chain. Subclasses reuse the
 * header names and generateUserAgent from here.
 */
package ie.bravaza.dschapi.network.interceptor

import ie.bravaza.dschapi.Brand
import ie.bravaza.dschapi.utils.GeneralUtils
import ie.bravaza.dschapi.utils.TokenManager
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

open class ApiInterceptor(
    private val brand: Brand,
    private val appVersion: String,
    private val tokenManager: TokenManager?,
    private val generalUtils: GeneralUtils
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequestBuilder = originalRequest.newBuilder()
        val headerBuilder = originalRequest.headers.newBuilder()

        // add appends rather than replaces, so a header that is already on the request under the
        // same name is kept and a second value is sent.
        headerBuilder.add(HEADER_PLATFORM, PLATFORM_ANDROID)
        headerBuilder.add(HEADER_VERSION, appVersion)
        headerBuilder.add(HEADER_BRAND, brand.brand)
        headerBuilder.add(HEADER_ACCEPT, CONTENT_TYPE_JSON)
        headerBuilder.add(HEADER_USER_AGENT, generateUserAgent(brand, appVersion))
        headerBuilder.add(HEADER_APP_VERSION, appVersion)

        addHeaderWithAuthorizationIfTokenManagerPresent(headerBuilder)

        newRequestBuilder.headers(headerBuilder.build())
        return chain.proceed(newRequestBuilder.build())
    }

    private fun addHeaderWithAuthorizationIfTokenManagerPresent(headerBuilder: Headers.Builder) {
        tokenManager?.accessTokenWithType?.let {
            headerBuilder.add(AUTH, it)
        }
    }

    /**
     * Joins brand, version and OS version with slashes; for example, brand "shop", version "1.2.3"
     * and OS "13" give "shop/1.2.3/AndroidVersion/13".
     */
    fun generateUserAgent(brand: Brand, appVersion: String): String {
        return "${brand.brand}/$appVersion/AndroidVersion/${generalUtils.osVersion}"
    }

    companion object {
        const val AUTH = "Authorization"
        const val HEADER_ACCEPT = "accept"
        const val HEADER_BRAND = "brand"
        const val HEADER_CONTENT_TYPE = "Content-Type"
        const val HEADER_HOST = "host"
        const val HEADER_PLATFORM = "platform"
        const val HEADER_USER_AGENT = "User-Agent"
        const val HEADER_VERSION = "version"
        const val HEADER_APP_VERSION = "app_version"
        const val PLATFORM_ANDROID = "android"
        const val CONTENT_TYPE_JSON = "application/json"
        const val DD_URL_ENCODED_TYPE = "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
