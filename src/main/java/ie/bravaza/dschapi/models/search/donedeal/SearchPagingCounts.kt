/*
 * Holds eight integer paging and count values for a search result, read and written as JSON
 * through Moshi and passed between Android components as a Parcelable. Every field defaults to 0,
 * so the no-argument constructor gives an all-zero instance. writeToParcel and CREATOR must use
 * the same field order, because the parcel holds only bare ints with no names.
 */
package ie.bravaza.dschapi.models.search.donedeal

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.utils.Mockable

@Mockable
@JsonClass(generateAdapter = true)
open class SearchPagingCounts(
        var total: Int = 0,
        var displayValue: Int = 0,
        var searchRequestPageSize: Int = 0,
        var paginationPageSize: Int = 0,
        var nextStart: Int = 0,
        var previousStart: Int = 0,
        var privateCount: Int = 0,
        var tradeCount: Int = 0) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        parcel.writeInt(displayValue)
        parcel.writeInt(searchRequestPageSize)
        parcel.writeInt(paginationPageSize)
        parcel.writeInt(nextStart)
        parcel.writeInt(previousStart)
        parcel.writeInt(privateCount)
        parcel.writeInt(tradeCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchPagingCounts> {
            override fun newArray(size: Int): Array<SearchPagingCounts?> = arrayOfNulls(size)
            // Reads the ints by position in the order writeToParcel wrote them (total first,
            // tradeCount last), so reordering either side would swap values without any error.
            override fun createFromParcel(parcel: Parcel): SearchPagingCounts =
                    SearchPagingCounts(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }
    }
}
