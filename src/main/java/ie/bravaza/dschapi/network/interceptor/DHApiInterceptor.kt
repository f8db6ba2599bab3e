/*
 * Adds the client headers for one backend, including a form url-encoded Content-Type, plus the
 * stored token when the token manager has one. Unlike the base interceptor, it sends neither
 * User-Agent nor app_version, and it uses its own private copy of the Authorization helper.
 * intercept builds and forwards the request in the same order as the parent.
 */
package ie.bravaza.dschapi.network.interceptor

import ie.bravaza.dschapi.Brand
import ie.bravaza.dschapi.utils.GeneralUtils
import ie.bravaza.dschapi.utils.TokenManager
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

class DHApiInterceptor(
    private val brand: Brand,
    private val appVersion: String,
    private val tokenManager: TokenManager?,
    private val generalUtils: GeneralUtils
) : ApiInterceptor(brand, appVersion, tokenManager, generalUtils) {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequestBuilder = originalRequest.newBuilder()
        val headerBuilder = originalRequest.headers.newBuilder()

        headerBuilder.add(HEADER_PLATFORM, PLATFORM_ANDROID)
        headerBuilder.add(HEADER_VERSION, appVersion)
        headerBuilder.add(HEADER_BRAND, brand.brand)
        headerBuilder.add(HEADER_ACCEPT, CONTENT_TYPE_JSON)
        // This value is appended to any Content-Type the caller already set.
        headerBuilder.add(HEADER_CONTENT_TYPE, DD_URL_ENCODED_TYPE)

        addHeaderWithAuthorizationIfTokenManagerPresent(headerBuilder)

        newRequestBuilder.headers(headerBuilder.build())
        return chain.proceed(newRequestBuilder.build())
    }

    private fun addHeaderWithAuthorizationIfTokenManagerPresent(headerBuilder: Headers.Builder) {
        tokenManager?.accessTokenWithType?.let {
            headerBuilder.add(AUTH, it)
        }
    }
}
