/*
 * Holds a report category: an integer id that defaults to 0 and an optional description that
 * defaults to null. It can be built empty and filled in afterwards, and it can be passed between
 * Android components as a Parcelable.
 */
package ie.bravaza.dschapi.models.donedeal

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.utils.Mockable

@Mockable
@JsonClass(generateAdapter = true)
open class ReportAdCategory(
    open var id: Int = 0,
    open var description: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, then description. createFromParcel reads them back in that same order, so the two
     * must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(id)
            writeString(description)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportAdCategory> {
            override fun createFromParcel(parcel: Parcel): ReportAdCategory {
                return ReportAdCategory(
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ReportAdCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
