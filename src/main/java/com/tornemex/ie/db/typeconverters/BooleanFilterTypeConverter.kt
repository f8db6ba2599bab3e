/*
 * Turns a map of integer ids to boolean flags into a stored string and back. Serializing
 * JSON-encodes the map's toString text as one JSON string, and parsing decodes that string and
 * splits it by hand, so parsing only understands text in the form serializing writes.
 */
package com.tornemex.ie.db.typeconverters

import com.tornemex.ie.network.Brand
import com.tornemex.ie.network.network.ApiProvider

object BooleanFilterTypeConverter {

    fun parseHiddenFilterMap(mappedJson: String): HashMap<Int, Boolean> {
        if (mappedJson.isEmpty()) return hashMapOf()

        val mappedMapStr = ApiProvider.provideMoshiAdapter(Brand.DAFT).adapter(
            String::class.java
        ).fromJson(mappedJson)

        return HashMap<Int, Boolean>().apply {
            if (
                !mappedMapStr.isNullOrEmpty() &&
                mappedMapStr != "{}"
            ) {
                // Example: "{3=true, 7=false}" becomes ["3=true","7=false"], so 3 maps to true and
                // 7 to false; a non-numeric key throws NumberFormatException.
                val split =
                    mappedMapStr.replace(" ", "").replace("{", "").replace("}", "")
                        .split(",")
                split.forEach {
                    val localSplit = it.split("=")
                    put(localSplit[0].toInt(), localSplit[1].toBoolean())
                }
            }
        }
    }

    fun serializeHiddenFilterMap(hiddenFilterMap: HashMap<Int, Boolean>): String =
        ApiProvider.provideMoshiAdapter(Brand.DAFT).adapter(
            String::class.java
        ).toJson(hiddenFilterMap.toString())
}
