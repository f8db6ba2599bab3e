/*
 * A search alert model that can be emptied and refilled in place and sent between Android
 * components through a Parcel. An id of -1 marks the empty state: nullify resets every field to
 * it, and isNull tests only the id. updateSearchAlert copies each field from another alert, and
 * the search map reference is shared rather than duplicated. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order and the same presence marker before the
 * map.
 */
package ie.bravaza.dschapi.models.search.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
class SearchAlert(
    var id: Int = -1,
    var search: HashMap<String,Any?>? = null,
    var description: String? = null,
    var name: String? = null,
    var frequency: String? = null,
    var lastSendDate: String? = null,
    var isSaved: Boolean = false,
    var pushCount: String? = null
) : Parcelable {

    fun getIdAsString() = id.toString()

    /**
     * Only the id is checked, so an alert with id -1 but other fields set still counts as null.
     */
    fun isNull(): Boolean {
        return id == -1
    }

    fun nullify() {
        id = -1
        search = null
        description = null
        name = null
        frequency = null
        lastSendDate = null
        isSaved = false
        pushCount = null
    }

    /**
     * Plain assignments, so both alerts point at the same search map afterwards and a change to
     * one map shows in the other.
     */
    fun updateSearchAlert(searchAlert: SearchAlert) {
        id = searchAlert.id
        search = searchAlert.search
        description = searchAlert.description
        name = searchAlert.name
        frequency = searchAlert.frequency
        lastSendDate = searchAlert.lastSendDate
        isSaved = searchAlert.isSaved
        pushCount = searchAlert.pushCount
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A leading int tells the reader whether a map follows, so a null map and an empty map
        // stay distinct: null writes just 0, while {"a": 5} writes 1, then size 1, then "a", then
        // 5.
        if (search != null) {
            parcel.writeInt(1)
            val size = search!!.size
            parcel.writeInt(size)
            search!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeValue(value)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(description)
        parcel.writeString(name)
        parcel.writeString(frequency)
        parcel.writeString(lastSendDate)
        parcel.writeInt(if (isSaved) 1 else 0)
        parcel.writeString(pushCount)
    }

    companion object CREATOR : Parcelable.Creator<SearchAlert> {
        override fun createFromParcel(parcel: Parcel): SearchAlert {
            val id = parcel.readInt()
            // Reads the same marker written in writeToParcel, then exactly size key and value
            // pairs.
            val search = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val map = HashMap<String?, Any?>(size)
                repeat(size) {
                    map[parcel.readString()] = parcel.readValue(Any::class.java.classLoader)
                }
                // Keys are read as nullable strings, so this cast is unchecked and only holds if
                // every written key was non-null.
                @Suppress("UNCHECKED_CAST")
                map as HashMap<String, Any?>
            } else {
                null
            }
            // These reads follow the write order: description, name, frequency, lastSendDate,
            // isSaved as an int where any non-zero value is true, then pushCount.
            return SearchAlert(
                id,
                search,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SearchAlert?> {
            return arrayOfNulls(size)
        }
    }
}
