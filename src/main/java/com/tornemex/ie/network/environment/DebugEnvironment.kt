/*
 * Debug endpoint set, pointing at staging hosts, with logging switched on.
 */
package com.tornemex.ie.network.environment

class DebugEnvironment : Environment {
    override fun baseDaftApiUrl(): String = "https://gateway.staging.example/old/"

    override fun daftCommonApiURL(): String = "https://gateway.staging.example"

    override fun loginApiUrl(): String = "https://auth.staging.example"

    override fun mapperApiUrl(): String = "https://ad-mapper.staging.example"

    override fun loggingEnabled(): Boolean = true
}
