/*
 * Carries a title and two text strings, mapped to JSON by the generated Moshi adapter and passed
 * around as a Parcelable in the fixed order title, text, text2.
 */
package ie.bravaza.dschapi.models.vehicles

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.utils.Mockable

@Mockable
@JsonClass(generateAdapter = true)
open class ExtraTextInfo(
    open var title: String? = null,
    open var text: String? = null,
    open var text2: String? = null
) : Parcelable {

    /**
     * The title is ignored; both text and text2 must be non-null and non-empty.
     */
    fun hasExtraText(): Boolean = !TextUtils.isEmpty(this.text2) && !TextUtils.isEmpty(this.text)

    // Parcelable technical
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(text2)
    }

    companion object CREATOR : Parcelable.Creator<ExtraTextInfo> {
        /**
         * Kotlin evaluates arguments left to right, so the three reads match the write order.
         */
        override fun createFromParcel(parcel: Parcel): ExtraTextInfo =
                ExtraTextInfo(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<ExtraTextInfo?> = arrayOfNulls(size)
    }
}
