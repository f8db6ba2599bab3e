/*
 * Wraps SharedPreferences as the key-value store behind the token code, writing each value with
 * apply(), which persists asynchronously. Missing longs read back as INVALID_TOKEN_TIME.
 */
package com.tornemex.ie.network.utils

import android.content.SharedPreferences

const val INVALID_TOKEN_TIME = -1L

class TokenDataSourceImpl(private val sharedPreferences: SharedPreferences) : TokenDataSource {

    override fun saveBool(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    override fun loadBool(key: String): Boolean? {
        // Returns false rather than null when the key is absent, so callers cannot tell a missing
        // value from a stored false.
        return sharedPreferences.getBoolean(key, false)
    }

    override fun saveLong(key: String, longToSave: Long?) {
        // A null long is stored as INVALID_TOKEN_TIME (-1), so clearing a time leaves a sentinel
        // rather than removing the key.
        sharedPreferences.edit().putLong(key, longToSave ?: INVALID_TOKEN_TIME).apply()
    }

    override fun loadLong(key: String): Long {
        return sharedPreferences.getLong(key, INVALID_TOKEN_TIME)
    }

    override fun saveString(key: String, stringToSave: String?) {
        // A null string removes the key, so a later loadString returns null.
        sharedPreferences.edit().putString(key, stringToSave).apply()
    }

    override fun loadString(key: String): String? {
        return sharedPreferences.getString(key, null)
    }
}
