/*
 * Stores token values in SharedPreferences, one key per value, and writes each change with
 * apply().
 */
package ie.bravaza.dschapi.utils

import android.content.SharedPreferences

class TokenDataSourceImpl(private val sharedPreferences: SharedPreferences) : TokenDataSource {

    override fun loadBool(key: String): Boolean? {
        // A missing key reads as false, so this never returns null.
        return sharedPreferences.getBoolean(key, false)
    }

    override fun loadLong(key: String): Long {
        return sharedPreferences.getLong(key, -1L)
    }

    override fun loadString(key: String): String? {
        return sharedPreferences.getString(key, null)
    }

    override fun saveBool(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    override fun saveLong(key: String, value: Long?) {
        // A null value is stored as -1, the same value loadLong returns for a missing key.
        sharedPreferences.edit().putLong(key, value?: -1L).apply()
    }

    override fun saveString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }
}
