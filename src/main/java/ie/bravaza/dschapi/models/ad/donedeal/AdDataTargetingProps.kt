/*
 * Holds two maps from string keys to string lists, dfp and gtm, and flattens them into a Parcel.
 * Each map is written as its entry count followed by key and list pairs, with dfp first.
 * createFromParcel rebuilds each map by reading that count and then exactly that many pairs, so
 * both sides must keep the same map order.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class AdDataTargetingProps(
        var dfp: HashMap<String, List<String>>,
        var gtm: HashMap<String, List<String>>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.dfp.size)
        dfp.entries.forEach {
            parcel.writeString(it.key)
            parcel.writeStringList(it.value)
        }
        parcel.writeInt(this.gtm.size)
        gtm.entries.forEach {
            parcel.writeString(it.key)
            parcel.writeStringList(it.value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdDataTargetingProps> = object : Parcelable.Creator<AdDataTargetingProps> {
            override fun createFromParcel(source: Parcel): AdDataTargetingProps {
                val dfp = hashMapOf<String, List<String>>().apply {
                    var dfpSize = source.readInt()
                    while (dfpSize != 0) {
                        // Example: a dfp map with one key holding ["a","b"] is written as 1, the
                        // key, then the list. This loop runs once and the count then reaches 0. A
                        // null key would make !! throw.
                        put(source.readString()!!, source.createStringArrayList())
                        dfpSize--
                    }
                }
                val gtm = hashMapOf<String, List<String>>().apply {
                    var gtmSize = source.readInt()
                    while (gtmSize != 0) {
                        put(source.readString()!!, source.createStringArrayList())
                        gtmSize--
                    }
                }
                return AdDataTargetingProps(
                        dfp,
                        gtm
                )
            }

            override fun newArray(size: Int): Array<AdDataTargetingProps?> {
                return arrayOfNulls(size)
            }
        }
    }

}
