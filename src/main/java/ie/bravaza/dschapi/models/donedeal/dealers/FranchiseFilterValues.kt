/*
 * Pairs a display label with a list of Franchise options, parsed by Moshi and carried across
 * Parcels. The list is written with a presence marker and a size, so the reader knows whether the
 * list was null and how many items follow.
 */
package ie.bravaza.dschapi.models.donedeal.dealers

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import ie.bravaza.dschapi.utils.Mockable

@JsonClass(generateAdapter = true)
@Mockable
data class FranchiseFilterValues(
    var displayLabel: String? = null,
    var franchises: List<Franchise>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(displayLabel)
        // Presence marker, then the size and the items.
        franchises?.let { list ->
            writeInt(1)
            // Example: a two-item list writes 1, then 2, then two parcelables. A null list writes
            // only 0, while an empty list writes 1 then 0.
            writeInt(list.size)
            for (franchise in list) {
                writeParcelable(franchise, flags)
            }
        } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FranchiseFilterValues> {
            override fun createFromParcel(source: Parcel): FranchiseFilterValues {
                val displayLabel = source.readString()
                val franchises = if (source.readInt() != 0) {
                    // The size read here sets how many parcelables follow. The list is rebuilt as
                    // a new ArrayList, so an empty list comes back empty, not null.
                    val size = source.readInt()
                    val list = ArrayList<Franchise>(size)
                    repeat(size) {
                        list.add(source.readParcelable(FranchiseFilterValues::class.java.classLoader))
                    }
                    list
                } else {
                    null
                }
                return FranchiseFilterValues(displayLabel, franchises)
            }

            override fun newArray(size: Int) = arrayOfNulls<FranchiseFilterValues>(size)
        }
    }
}
