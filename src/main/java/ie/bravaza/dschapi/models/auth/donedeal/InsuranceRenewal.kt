/*
 * Holds a display text and a value string, which Moshi converts to JSON and Android can pass
 * between components as a Parcelable.
 */
package ie.bravaza.dschapi.models.auth.donedeal

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsuranceRenewal(
    var displayText: String? = null,
    var value: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceRenewal?> = object : Parcelable.Creator<InsuranceRenewal?> {
            // Reads displayText and then value, the order in which writeToParcel writes them;
            // swapping either side would mix up the two strings.
            override fun createFromParcel(`in`: Parcel): InsuranceRenewal? {
                return InsuranceRenewal(
                    `in`.readString(), `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<InsuranceRenewal?>? {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.displayText)
        dest.writeString(this.value)
    }
}
