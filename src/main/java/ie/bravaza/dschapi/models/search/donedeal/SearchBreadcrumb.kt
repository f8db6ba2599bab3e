/*
 * A search breadcrumb that can be read from JSON by either Gson or Moshi and sent between Android
 * components through a Parcel. The JSON key containsSubsections maps to isContainsSubsections
 * through the field annotations of both libraries. writeToParcel and CREATOR write and read the
 * six fields in the same order.
 */
package ie.bravaza.dschapi.models.search.donedeal

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ie.bravaza.dschapi.utils.Mockable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Mockable
@JsonClass(generateAdapter = true)
class SearchBreadcrumb(
    var id: Int = 0,
    var displayName: String? = null,
    var title: String? = null,
    var name: String? = null,
    var subdomain: String? = null,
    @field:SerializedName("containsSubsections") @field:Json(name = "containsSubsections") var isContainsSubsections: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(displayName)
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeString(subdomain)
        // Stored as 1 or 0; createFromParcel treats any non-zero int as true.
        parcel.writeInt(if (isContainsSubsections) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SearchBreadcrumb> {
        override fun createFromParcel(parcel: Parcel): SearchBreadcrumb {
            return SearchBreadcrumb(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SearchBreadcrumb?> {
            return arrayOfNulls(size)
        }
    }
}
