/*
 * Adds client headers for one brand without any Authorization header, even though the token
 * manager is handed to the parent. It sends app_version instead of version and builds User-Agent
 * with the parent's generateUserAgent. Each value is appended to the request's existing headers
 * before the request is passed on.
 */
package ie.bravaza.dschapi.network.interceptor

import ie.bravaza.dschapi.Brand
import ie.bravaza.dschapi.utils.GeneralUtils
import ie.bravaza.dschapi.utils.TokenManager
import okhttp3.Interceptor
import okhttp3.Response

class DoneDealInterceptor(
    private val brand: Brand,
    private val appVersion: String,
    manager: TokenManager?,
    private val generalUtils: GeneralUtils
) : ApiInterceptor(brand, appVersion, manager, generalUtils) {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequestBuilder = originalRequest.newBuilder()
        val headerBuilder = originalRequest.headers.newBuilder()

        headerBuilder.add(HEADER_PLATFORM, PLATFORM_ANDROID)
        headerBuilder.add(HEADER_APP_VERSION, appVersion)
        headerBuilder.add(HEADER_BRAND, brand.brand)
        headerBuilder.add(HEADER_ACCEPT, CONTENT_TYPE_JSON)
        // Reads the OS version from generalUtils again on every request.
        headerBuilder.add(HEADER_USER_AGENT, generateUserAgent(brand, appVersion))

        newRequestBuilder.headers(headerBuilder.build())
        return chain.proceed(newRequestBuilder.build())
    }
}
