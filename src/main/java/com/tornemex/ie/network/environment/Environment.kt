/*
 * Supplies the base URLs for each backend and a logging switch.
 */
package com.tornemex.ie.network.environment

interface Environment {
    fun baseDaftApiUrl(): String

    fun daftCommonApiURL(): String

    fun loginApiUrl(): String

    fun mapperApiUrl(): String

    fun loggingEnabled(): Boolean
}
