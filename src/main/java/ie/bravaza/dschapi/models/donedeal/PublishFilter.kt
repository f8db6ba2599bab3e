/*
 * Extends DoneDealPublishFilter with display hints, validation rules and the user's current choice
 * for one publish form field, and is Parcelable. The choice lives in selectedValues, which
 * setSelectedValue and getSelectedValue treat as single-select. There is also a key-to-value map
 * that addSelectedValueToHashMap fills. writeToParcel and createFromParcel must keep the same
 * field order, and that order includes the inherited id, names, filter type, value lists and
 * minimize flag.
 */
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

    /**
     * Holds the current choice. The single-select methods use only index 0, and the list starts
     * empty rather than null.
     */
    var selectedValues: MutableList<DoneDealFilterValue> = mutableListOf()
    /**
     * Entries added through addSelectedValueToHashMap always have a non-empty key and value, and a
     * repeated key replaces the earlier value.
     */
    var selectedValueHashMap: MutableMap<String, String> = mutableMapOf()

     /**
      * Silently ignores a null or empty key or value, so a caller cannot clear or blank an entry
      * this way.
      */
     fun addSelectedValueToHashMap(key: String?, value: String?) {
        if (key == null || key.isEmpty() || value == null || value.isEmpty()) {
            return
        }
         selectedValueHashMap[key] = value
    }

    /**
     * Returns the index of the selected value in values, matched by equals. It returns 0 when
     * values is null or empty or lacks the value, so 0 is also the fallback. For example, values
     * [A, B, C] with B selected gives 1.
     */
    fun getPositionOfSelectedValue(): Int {
        val values = this.values
        if (values.isNullOrEmpty() || !values.contains(getSelectedValue())) return 0

        return values.indexOf(getSelectedValue())
    }

    /**
     * With nothing selected this returns a new empty DoneDealFilterValue rather than null, and it
     * builds a new one on each call.
     */
    fun getSelectedValue(): DoneDealFilterValue {
        return if (selectedValues.isEmpty()) {
            DoneDealFilterValue()
        } else {
            selectedValues[0]
        }
    }

    /**
     * Clears first, so the list holds exactly this one value afterward.
     */
    fun setSelectedValue(filterValue: DoneDealFilterValue) {
        selectedValues.clear()
        selectedValues.add(filterValue)
    }

    companion object CREATOR : Parcelable.Creator<PublishFilter?> {
        override fun createFromParcel(parcel: Parcel): PublishFilter? {
            // Same presence flag as writeToParcel: non-zero gives an instance with the properties
            // read back in the order writeToParcel wrote them, zero gives null.
            return if (parcel.readInt() != 0) PublishFilter().apply {
                // This class loader is used to rebuild the nested Parcelables and the list and map
                // elements read below.
                val loader = PublishFilter::class.java.classLoader
                id = parcel.readInt()
                displayName = parcel.readString()
                name = parcel.readString()
                filterType = parcel.readParcelable(loader)
                // Each value list is read into a fresh mutable list that replaces the inherited
                // property.
                values = mutableListOf<DoneDealFilterValue>().apply { parcel.readList(this, loader) }
                popularValues = mutableListOf<DoneDealFilterValue>().apply { parcel.readList(this, loader) }
                minimizeByDefault = parcel.readInt() != 0
                metaInfoBlock = parcel.readParcelable(loader)
                infoTip = parcel.readString()
                placeHolder = parcel.readString()
                isUserPhoneVerified = parcel.readInt() != 0
                value = parcel.readString()
                unitValue = parcel.readString()
                isOptional = parcel.readInt() != 0
                maxLength = parcel.readInt()
                minValue = parcel.readString()
                maxValue = parcel.readString()
                validationRegEx = parcel.readString()
                validationError = parcel.readString()
                toolTip = parcel.readString()
                hasValidationError = parcel.readInt() != 0
                // Reads into the empty list and map that construction created, matching the
                // writeList and writeMap calls at the end of writeToParcel.
                parcel.readList(selectedValues, loader)
                parcel.readMap(selectedValueHashMap, loader)
            } else null
        }

        override fun newArray(size: Int): Array<PublishFilter?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // A presence marker, then the properties in the order createFromParcel reads them
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Always writes 1, so createFromParcel never returns null for a parcel written here.
        parcel.writeInt(1)
        parcel.writeInt(id)
        parcel.writeString(displayName)
        parcel.writeString(name)
        // writeParcelable records the object's class along with its data and accepts null, so
        // readParcelable with the loader can rebuild either case.
        parcel.writeParcelable(filterType, flags)
        parcel.writeList(values)
        parcel.writeList(popularValues)
        parcel.writeInt(if (minimizeByDefault) 1 else 0)
        parcel.writeParcelable(metaInfoBlock, flags)
        parcel.writeString(infoTip)
        parcel.writeString(placeHolder)
        parcel.writeInt(if (isUserPhoneVerified) 1 else 0)
        parcel.writeString(value)
        parcel.writeString(unitValue)
        parcel.writeInt(if (isOptional) 1 else 0)
        parcel.writeInt(maxLength)
        parcel.writeString(minValue)
        parcel.writeString(maxValue)
        parcel.writeString(validationRegEx)
        parcel.writeString(validationError)
        parcel.writeString(toolTip)
        parcel.writeInt(if (hasValidationError) 1 else 0)
        parcel.writeList(selectedValues)
        parcel.writeMap(selectedValueHashMap)
    }

}
