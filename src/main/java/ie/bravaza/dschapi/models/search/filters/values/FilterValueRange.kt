/*
 * Models a numeric range filter with bounds, a step, a unit and formatting settings, and turns it
 * into a display label. getRangeAsString treats -1 as an unset bound and picks one of four label
 * builders: All, Above, Below or From-to. Each builder prefixes values with a unit symbol from
 * unitAsString, formats them through getValueAsString, and may append " p/m" for monthly prices. A
 * range can be copied with the secondary constructor or populateFilter, compared on min, max and
 * id, and passed between Android components as a Parcelable.
 */
package ie.bravaza.dschapi.models.search.filters.values

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.models.donedeal.DoneDealPublishFilter
import ie.bravaza.dschapi.models.donedeal.PriceType
import ie.bravaza.dschapi.utils.Mockable
import java.text.DecimalFormat
import java.text.NumberFormat

@Mockable
@JsonClass(generateAdapter = true)
open class FilterValueRange(
        var min: Float = 0.toFloat(),
        var max: Float = 0.toFloat(),
        var step: Float = 0.toFloat(),
        var primitiveType: String = "",
        @Json(name = "commaFormat") var isCommaFormat: Boolean = false,
        var unit: String = "",
        var numberOfDecimalPlaces: Int = 0,
        var priceType: PriceType = PriceType.NONE
) : DoneDealPublishFilter(), Parcelable {

    /**
     * Copies only the constructor properties. The inherited displayName and id are not passed,
     * unlike populateFilter, which copies displayName.
     */
    constructor(filterValueRange: FilterValueRange): this(
            min = filterValueRange.min,
            max = filterValueRange.max,
            step = filterValueRange.step,
            primitiveType = filterValueRange.primitiveType,
            isCommaFormat = filterValueRange.isCommaFormat,
            unit = filterValueRange.unit,
            numberOfDecimalPlaces = filterValueRange.numberOfDecimalPlaces,
            priceType = filterValueRange.priceType
    )

    private fun addPerMonthToLabelIfRequired(stringBuilder: StringBuilder) {
        if (priceType == PriceType.PRICE_PER_MONTH) {
            stringBuilder.append(" p/m")
        }
    }

    /**
     * This runs when only max is unset. The parameter max shadows the property, and "Above " is
     * dropped when it equals the stored min or is -1. For example, Euro with comma format,
     * min=5000 and maxVal=100000 gives "Above €5,000" in an English locale.
     */
    private fun buildAboveLabel(max: Float, buffer: StringBuilder) {
        if (this@FilterValueRange.min != max && this@FilterValueRange.max != max) {
            buffer.append("Above ")
        }
        buffer.append(unitAsString)
        buffer.append(getValueAsString(this@FilterValueRange.min))
        addPerMonthToLabelIfRequired(buffer)
    }

    private fun buildAllLabel(buffer: StringBuilder) {
        if (priceType == PriceType.PRICE_PER_MONTH) {
            buffer.append("All Monthly Prices")
        } else {
            buffer.append("All")
        }
    }

    /**
     * This runs when only min is unset, and receives minVal. "Below " is dropped when the stored
     * max equals it. For example, max=20000 and minVal=0 give "Below €20,000".
     */
    private fun buildBelowLabel(max: Float, buffer: StringBuilder) {
        if (this@FilterValueRange.max != max) {
            buffer.append("Below ")
        }
        buffer.append(unitAsString)
        buffer.append(getValueAsString(this@FilterValueRange.max))
        addPerMonthToLabelIfRequired(buffer)
    }

    /**
     * For example, Litres without comma format, min=1000 and max=5000 give "From L 1000 - L 5000".
     */
    private fun buildFromLabel(buffer: StringBuilder) {
        buffer.append("From ")
                .append(unitAsString)
                .append(getValueAsString(this@FilterValueRange.min))
                .append(" - ")
                .append(unitAsString)
                .append(getValueAsString(this@FilterValueRange.max))
        addPerMonthToLabelIfRequired(buffer)
    }

    /**
     * Equality looks only at min, max and the inherited id. Step, unit and format settings are
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        return other is FilterValueRange
                && other.min == this.min
                && other.max == this.max
                && other.id == this.id
    }

    /**
     * minVal and maxVal never set the range. They are only compared with the stored bounds to
     * decide whether to add "Above " or "Below ", and note that maxVal goes to the Above case and
     * minVal to the Below case.
     */
    fun getRangeAsString(minVal: Float, maxVal: Float): String {
        val buffer = StringBuilder()

        when {
            // The case with both bounds unset must come first, otherwise a fully unset range would
            // fall into Above.
            this.isValueEmpty(this.min) && isValueEmpty(this.max) -> buildAllLabel(buffer)
            this.isValueEmpty(this.max) -> buildAboveLabel(maxVal, buffer)
            this.isValueEmpty(this.min) -> buildBelowLabel(minVal, buffer)
            else -> buildFromLabel(buffer)
        }

        return buffer.toString()
    }

    /**
     * The Euro symbol has no trailing space while KM and L do, so labels read "€500" but "KM 500".
     */
    val unitAsString: String get() {
        return when {
            this.isUnitEuro -> "\u20ac"
            this.isUnitKilometres -> "KM "
            this.isUnitLitres -> "L "
            else -> ""
        }
    }

    /**
     * For a Float type with comma format, 0.5 gives ".5" because the leading digits are optional.
     * With comma format alone, 12345.6 rounds to "12,346" in the default locale. Otherwise "%.0f"
     * gives "12346" with no grouping.
     */
    fun getValueAsString(value: Float): String {
        return when {
            this.isDecimal && isCommaFormat -> DecimalFormat("##.0").format(value.toDouble())
            isCommaFormat -> NumberFormat.getInstance().format(Math.round(value).toLong())
            else -> String.format("%.0f", value)
        }
    }

    val isDecimal: Boolean get() = "Float".equals(primitiveType, ignoreCase = true)

    val isPricePerMonthTypeFilter: Boolean get() = priceType == PriceType.PRICE_PER_MONTH

    val isStandardPriceTypeFilter: Boolean get() = priceType == PriceType.PRICE

    val isUnitEuro: Boolean get() = "Euro".equals(unit, ignoreCase = true)

    val isUnitKilometres: Boolean get() = "Kilometres".equals(unit, ignoreCase = true)

    val isUnitLitres: Boolean get() = "Litres".equals(unit, ignoreCase = true)

    /**
     * Overwrites every field from the other range, including the inherited displayName.
     */
    fun populateFilter(filterValueRange: FilterValueRange) {
        displayName = filterValueRange.displayName
        max = filterValueRange.max
        min = filterValueRange.min
        step = filterValueRange.step
        primitiveType = filterValueRange.primitiveType
        isCommaFormat = filterValueRange.isCommaFormat
        unit = filterValueRange.unit
        numberOfDecimalPlaces = filterValueRange.numberOfDecimalPlaces
        priceType = filterValueRange.priceType
        id = 0 // the id is reset rather than copied
    }

    /**
     * Only exactly -1f counts as unset, because the float comparison is exact.
     */
    private fun isValueEmpty(value: Float): Boolean {
        return value == -1f
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in Creator.createFromParcel. displayName and id
     * are not written, so a recreated object gets the base class defaults for them.
     */
    override fun writeToParcel(parcel: Parcel, flagMask: Int) {
        parcel.writeFloat(min)
        parcel.writeFloat(max)
        parcel.writeFloat(step)
        parcel.writeString(primitiveType)
        parcel.writeInt(if (isCommaFormat) 1 else 0)
        parcel.writeString(unit)
        parcel.writeInt(numberOfDecimalPlaces)
        // The enum is stored by name, and valueOf on the reading side throws if the name is not a
        // PriceType constant.
        parcel.writeString(priceType.name)
    }

    class Creator : Parcelable.Creator<FilterValueRange> {
        override fun createFromParcel(parcel: Parcel): FilterValueRange {
            return FilterValueRange(
                    min = parcel.readFloat(),
                    max = parcel.readFloat(),
                    step = parcel.readFloat(),
                    primitiveType = parcel.readString()!!,
                    isCommaFormat = parcel.readInt() != 0,
                    unit = parcel.readString()!!,
                    numberOfDecimalPlaces = parcel.readInt(),
                    priceType = PriceType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<FilterValueRange?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = Creator()
    }
}
