/*
 * Describes whether and how a vehicle greenlight is shown: a flag, two MetaInfo blocks, two
 * ExtraTextInfo tips and a list of PublishFilter entries. It is read from JSON by the generated
 * Moshi adapter and passed as a Parcelable, and the has helpers let callers check a tip before
 * reading its fields.
 */
package ie.bravaza.dschapi.models.vehicles

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.models.donedeal.PublishFilter
import ie.bravaza.dschapi.utils.Mockable

@Mockable
@JsonClass(generateAdapter = true)
open class GreenlightVehicleData(
    open var showGreenlight: Boolean = false,
    open var metaInfoBlock: MetaInfo? = null,
    open var hiddenFields: MetaInfo? = null,
    open var lookupSuccessTip: ExtraTextInfo? = null,
    open var greenlightTip: ExtraTextInfo? = null,
    open var missingFields: List<PublishFilter>? = null
) : Parcelable {

    /**
     * False when greenlightTip is null or its text is null or empty; hasGreenlightTitle applies
     * the same test to the title.
     */
    fun hasGreenlightText(): Boolean = this.hasGreenlightTip() && !TextUtils.isEmpty(this.greenlightTip?.text)

    fun hasGreenlightTip(): Boolean = greenlightTip != null

    fun hasGreenlightTitle(): Boolean = this.hasGreenlightTip() && !TextUtils.isEmpty(this.greenlightTip?.title)

    fun hasLookupSuccessTip(): Boolean = lookupSuccessTip != null

    fun shouldShowGreenlight(): Boolean = showGreenlight

    // Parcelable stuff
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0 and read back with any non-zero value meaning true.
        parcel.writeInt(if (this.showGreenlight) 1 else 0)
        // writeParcelable also records each object's class and handles null, which is why
        // createFromParcel reads these four with a class loader.
        parcel.writeParcelable(this.metaInfoBlock, flags)
        parcel.writeParcelable(this.hiddenFields, flags)
        parcel.writeParcelable(this.lookupSuccessTip, flags)
        parcel.writeParcelable(this.greenlightTip, flags)
        // Flag then size keep null apart from an empty list; each filter is written without its
        // class name, matching the direct PublishFilter.CREATOR call on read.
        if (this.missingFields != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.missingFields!!.size)
            for (filter in this.missingFields!!) {
                filter.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GreenlightVehicleData> {
        override fun createFromParcel(parcel: Parcel): GreenlightVehicleData {
            var missingFields: ArrayList<PublishFilter>? = null
            val showGreenlight = parcel.readInt() != 0
            val metaInfoBlock: MetaInfo? = parcel.readParcelable(GreenlightVehicleData::class.java.classLoader)
            val hiddenFields: MetaInfo? = parcel.readParcelable(GreenlightVehicleData::class.java.classLoader)
            val lookupTip: ExtraTextInfo? = parcel.readParcelable(GreenlightVehicleData::class.java.classLoader)
            val greenlightTip: ExtraTextInfo? = parcel.readParcelable(GreenlightVehicleData::class.java.classLoader)
            if (parcel.readInt() != 0) {
                missingFields = arrayListOf()
                // The range is built once, so the size is read a single time before the filters
                // that follow it.
                for (i in 0 until parcel.readInt()) {
                    missingFields.add(PublishFilter.CREATOR.createFromParcel(parcel) as PublishFilter)
                }
            }

            return GreenlightVehicleData(
                showGreenlight,
                metaInfoBlock,
                hiddenFields,
                lookupTip,
                greenlightTip,
                missingFields
            )
        }

        override fun newArray(size: Int): Array<GreenlightVehicleData?> = arrayOfNulls(size)
    }
}
