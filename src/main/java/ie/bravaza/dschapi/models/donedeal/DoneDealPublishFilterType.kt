/*
 * Describes a filter type by id, name and a Type value that defaults to ListSingleSelect, and lets
 * it travel in an Android Parcel.
 */
package ie.bravaza.dschapi.models.donedeal

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.utils.Mockable

@Mockable
@JsonClass(generateAdapter = true)
open class DoneDealPublishFilterType(
  open var id: Int = 0,
  open var name: String? = null,
  open var type: Type = Type.ListSingleSelect
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // The order int, string, string must match createFromParcel. The enum is written as its
        // constant name and read back with Type.valueOf, so renaming a constant breaks restoring
        // parcels written under the old name.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoneDealPublishFilterType?> = object : Parcelable.Creator<DoneDealPublishFilterType?> {
            override fun createFromParcel(parcel: Parcel): DoneDealPublishFilterType? {
                return DoneDealPublishFilterType(
                    parcel.readInt(),
                    parcel.readString(),
                    Type.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<DoneDealPublishFilterType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
