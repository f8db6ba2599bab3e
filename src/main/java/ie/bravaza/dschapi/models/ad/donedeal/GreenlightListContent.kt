/*
 * Holds an optional list of GreenlightItem entries and optional ExtraTextInfo, and can be written
 * to and rebuilt from an Android Parcel. writeToParcel emits a presence flag, then a count and the
 * items, then the extra info. The nested Creator reads those values back in the same sequence. The
 * CREATOR field is where the framework finds that Creator.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.models.vehicles.ExtraTextInfo
import ie.bravaza.dschapi.utils.Mockable

@Mockable
class GreenlightListContent(
    var items: List<GreenlightItem>? = null,
    var extraInfo: ExtraTextInfo? = null
) : Parcelable
{
    fun hasExtraInfo(): Boolean
    {
        return extraInfo != null
    }

    // Returns null, not false, when extraInfo or its text2 is null; only a non-empty text2 gives
    // true.
    fun hasExtraText2(): Boolean?
    {
        return extraInfo?.text2?.isNotEmpty()
    }

    // Also null when items is null, so callers must tell null apart from false.
    fun hasItems(): Boolean?
    {
        return items?.isNotEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        val greenlightItems = items
        if (greenlightItems != null)
        {
            // 1 marks a present list, followed by its size and the items
            parcel.writeInt(1)
            parcel.writeInt(greenlightItems.size)
            greenlightItems.forEach { parcel.writeParcelable(it, flags) }
        }
        else
        {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(extraInfo, flags)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    class Creator : Parcelable.Creator<GreenlightListContent>
    {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GreenlightListContent
        {
            val list: ArrayList<GreenlightItem?>?
            if (parcel.readInt() != 0)
            {
                // The count drives the loop below: a written list of three items gives 3 here,
                // then three readParcelable calls.
                var count = parcel.readInt()
                list = ArrayList(count)
                while (count != 0)
                {
                    list.add(parcel.readParcelable<GreenlightItem>(GreenlightListContent::class.java.classLoader))
                    count--
                }
            }
            else
            {
                // A zero flag restores a null list rather than an empty one, so hasItems still
                // returns null after a round trip.
                list = null
            }
            // The extra info sits after the whole list block, so every item must be consumed
            // before this read lines up.
            val extraInfo: ExtraTextInfo? = parcel.readParcelable(GreenlightListContent::class.java.classLoader)
            return GreenlightListContent(list as List<GreenlightItem>?, extraInfo)
        }

        override fun newArray(size: Int): Array<GreenlightListContent?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<GreenlightListContent> = Creator()
    }
}
