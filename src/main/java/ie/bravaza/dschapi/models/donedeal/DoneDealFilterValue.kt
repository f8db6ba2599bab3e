/*
 * Models one selectable filter value with an id, a type tag, a value and a label. It can travel in
 * an Android Parcel and is compared by id and value only. Parcel writing and the CREATOR handle
 * the four fields in the same fixed order. The three predicates test the type tag against fixed
 * names.
 */
package ie.bravaza.dschapi.models.donedeal

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.utils.Mockable
import java.util.Objects

@Mockable
@JsonClass(generateAdapter = true)
open class DoneDealFilterValue(
  open var id: Int = 0,
  open var valueType: String? = null,
  open var value: String? = null,
  open var displayName: String? = null
) : Parcelable {

    /**
     * The field order here must match the reads in createFromParcel, which take the int first and
     * then three strings in this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(valueType)
        parcel.writeString(value)
        parcel.writeString(displayName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only id and value decide equality, so entries that differ only in label or type are equal,
     * which agrees with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other is DoneDealFilterValue) {
            return other.value == this.value && other.id == this.id
        }
        return false
    }

    override fun hashCode(): Int {
        return Objects.hash(id, value)
    }

    fun isSearchFilterStringValue(): Boolean {
        return SEARCH_FILTER_STRING_VALUE == valueType
    }

    fun isSearchFilterAreaValue(): Boolean {
        return SEARCH_FILTER_AREA_VALUE == valueType
    }

    fun isSearchFilterRangeValue(): Boolean {
        return SEARCH_FILTER_RANGE_VALUE == valueType
    }

    companion object {
        private const val SEARCH_FILTER_STRING_VALUE = "SearchFilterStringValue"
        private const val SEARCH_FILTER_AREA_VALUE = "SearchFilterAreaValue"
        private const val SEARCH_FILTER_RANGE_VALUE = "SearchFilterRangeValue"
        @JvmField
        val CREATOR: Parcelable.Creator<DoneDealFilterValue?> = object : Parcelable.Creator<DoneDealFilterValue?> {
            override fun createFromParcel(parcel: Parcel): DoneDealFilterValue? {
                return DoneDealFilterValue(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DoneDealFilterValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
