package ie.bravaza.dschapi.models.donedeal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.models.vehicles.MetaInfo

@JsonClass(generateAdapter = true)
class PublishFilter() : DoneDealPublishFilter(), Parcelable {

    var metaInfoBlock: MetaInfo? = null
    var infoTip: String? = null
    var placeHolder: String? = null
    var isUserPhoneVerified: Boolean = false
    var value: String? = null
    var unitValue: String? = null

    // validation rules
    @SerializedName("optional")
    var isOptional: Boolean = false

    /// indicates the max length of value
    var maxLength: Int = 0

    //min value
    var minValue: String? = null
    //max value
    var maxValue: String? = null

    //regular expression
    var validationRegEx: String? = null

    //used while displaying any error message
    var validationError: String? = null

    var toolTip: String? = null

    //used while giving validation error
    //default value is false
    var hasValidationError: Boolean = false

    var selectedValues: MutableList<DoneDealFilterValue> = mutableListOf()
    var selectedValueHashMap: MutableMap<String, String> = mutableMapOf()

     fun addSelectedValueToHashMap(key: String?, value: String?) {
        // Null or empty keys and values are ignored; an existing key is overwritten.
        if (key == null || key.isEmpty() || value == null || value.isEmpty()) {
            return
        }
         selectedValueHashMap[key] = value
    }

    fun getPositionOfSelectedValue(): Int {
        val values = this.values
        // Gives 0 when there are no values or the selection is absent, instead of -1 from indexOf.
        if (values.isNullOrEmpty() || !values.contains(getSelectedValue())) return 0

        return values.indexOf(getSelectedValue())
    }

    fun getSelectedValue(): DoneDealFilterValue {
        // Never null: with nothing selected a new empty value is returned without being stored.
        return if (selectedValues.isEmpty()) {
            DoneDealFilterValue()
        } else {
            selectedValues[0]
        }
    }

    fun setSelectedValue(filterValue: DoneDealFilterValue) {
        // Single selection: afterwards the list holds only this value.
        selectedValues.clear()
        selectedValues.add(filterValue)
    }

    companion object CREATOR : Parcelable.Creator<PublishFilter?> {
        override fun createFromParcel(parcel: Parcel): PublishFilter? {
            // Same presence flag as writeToParcel: non-zero gives a new default instance, zero
            // gives null.
            return if (parcel.readInt() != 0) PublishFilter() else null
        }

        override fun newArray(size: Int): Array<PublishFilter?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

}
