/*
 * Holds an optional list of Items plus an optional ExtraTextInfo and flattens both into a Parcel
 * for Android. The list is written as a presence flag, then a count, then each element. Creator
 * reads them back in exactly that order before reading the extra info.
 */
package ie.bravaza.dschapi.models.vehicles

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

import com.squareup.moshi.JsonClass

@Mockable
@JsonClass(generateAdapter = true)
class MetaInfo(
    var items: List<Items>? = null,
    var extraInfo: ExtraTextInfo? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: two items write 1, 2, item, item; a null list writes 0; an empty list writes 1,
        // 0.
        items?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            val iterator = list.iterator()
            while (iterator.hasNext()) parcel.writeParcelable(iterator.next(), flags)
        } ?: parcel.writeInt(0)
        parcel.writeParcelable(extraInfo, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<MetaInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MetaInfo {
            val items = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // readParcelable can return null for an element, hence the Items? list and the
                // unchecked cast below.
                buildList<Items?>(size) { repeat(size) { add(parcel.readParcelable<Items>(MetaInfo::class.java.classLoader)) } }
            } else null
            val extraInfo = parcel.readParcelable<ExtraTextInfo>(MetaInfo::class.java.classLoader)
            return MetaInfo(items as List<Items>?, extraInfo)
        }

        override fun newArray(size: Int): Array<MetaInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetaInfo> = Creator()
    }
}
