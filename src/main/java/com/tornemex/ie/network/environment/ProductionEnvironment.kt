/*
 * Production endpoint set, pointing at production hosts, with logging switched off.
 */
package com.tornemex.ie.network.environment

class ProductionEnvironment : Environment {
    override fun baseDaftApiUrl(): String = "https://gateway.prod.example/old/"

    override fun daftCommonApiURL(): String = "https://gateway.prod.example"

    override fun loginApiUrl(): String = "https://auth.prod.example"

    override fun mapperApiUrl(): String = "https://ad-mapper.prod.example"

    override fun loggingEnabled(): Boolean = false
}
