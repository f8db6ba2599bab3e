package com.tornemex.ie.network.environment

/**
 * Every host on one local server (the backend stand-in in stubs/), chosen when the system property
 * [PROPERTY] names its base URL, e.g. http://127.0.0.1:8089.
 */
class LocalEnvironment(private val baseUrl: String) : Environment {
    override fun baseDaftApiUrl(): String = "$baseUrl/old/"

    override fun daftCommonApiURL(): String = baseUrl

    override fun loginApiUrl(): String = baseUrl

    override fun mapperApiUrl(): String = baseUrl

    override fun loggingEnabled(): Boolean = true

    companion object {
        const val PROPERTY = "daft.backend"

        /** The local server's base URL when the setting is on, else null. */
        @JvmStatic
        fun baseUrl(): String? = System.getProperty(PROPERTY)?.trimEnd('/')?.takeIf { it.isNotEmpty() }
    }
}
