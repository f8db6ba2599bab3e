/*
 * Stores and loads strings, booleans and longs by key. loadLong returns a non-null value, while
 * the other loads may return null.
 */
package com.tornemex.ie.network.utils

interface TokenDataSource {
    fun loadString(key: String): String?
    fun loadBool(key: String): Boolean?
    fun loadLong(key: String): Long
    fun saveLong(key: String, longToSave: Long?)
    fun saveBool(key: String, value: Boolean)
    fun saveString(key: String, stringToSave: String?)
}
