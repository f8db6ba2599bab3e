/*
 * Lets Room store a List<SectionDeprecated> column as a JSON array string, converting with Gson in
 * both directions.
 */
package ie.bravaza.dschapi.db.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import ie.bravaza.dschapi.models.ad.donedeal.SectionDeprecated

class SectionConverter {
    @TypeConverter
    fun jsonToList(value: String): List<SectionDeprecated>? {
        // Gson parses into an array that is then turned into a list, so JSON null gives a null
        // list.
        return (Gson().fromJson(value, Array<SectionDeprecated>::class.java) as Array<SectionDeprecated>?)?.toList()
    }

    @TypeConverter
    fun listToJson(list: List<SectionDeprecated>?): String {
        // A null list is written as the JSON text null.
        return Gson().toJson(list)
    }
}
