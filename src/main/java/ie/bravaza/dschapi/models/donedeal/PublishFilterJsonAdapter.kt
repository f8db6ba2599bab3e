/*
 * Converts PublishFilter objects to and from JSON objects with Moshi. It fetches one delegate
 * adapter per value type from the Moshi instance once, at construction, and reuses it on every
 * call. toJson writes all twenty-four properties under fixed names in a fixed order. fromJson
 * matches each incoming name by its index in the options table and collects the values into
 * locals. It then copies them onto a freshly built PublishFilter, so any property absent from the
 * JSON keeps that object's default. The options table and the branch numbers in fromJson must stay
 * aligned.
 */
package ie.bravaza.dschapi.models.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ie.bravaza.dschapi.models.vehicles.MetaInfo

/**
 * Uses the Moshi instance only in the field initialisers below to look up delegate adapters, and
 * keeps no reference to it afterwards.
 */
class PublishFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PublishFilter>() {
    /**
     * selectName returns the position of a matched name in this list, so 0 is hasValidationError
     * and 23 is values. Adding, removing or reordering an entry shifts the branch numbers in
     * fromJson, which must be changed to match. A name that is not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hasValidationError",
        "infoTip", "isOptional", "isUserPhoneVerified", "maxLength", "maxValue", "metaInfoBlock",
        "minValue", "placeHolder", "selectedValue", "selectedValueHashMap", "selectedValues",
        "toolTip", "unitValue", "validationError", "validationRegEx", "value", "displayName",
        "filterType", "id", "minimizeByDefault", "name", "popularValues", "values")

    /**
     * One primitive boolean adapter is shared by hasValidationError, isOptional,
     * isUserPhoneVerified and minimizeByDefault. The trailing string only names the property in
     * Moshi's lookup error messages, here and in the lookups below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "hasValidationError")

    /**
     * A single String adapter serves every nullable text property, and a JSON null read through it
     * stays an explicit null in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "infoTip")

    /**
     * Shared by maxLength and id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "maxLength")

    private val nullableMetaInfoAdapter: JsonAdapter<MetaInfo?> =
        moshi.adapter(MetaInfo::class.java, emptySet(), "metaInfoBlock")

    /**
     * Used for the single selectedValue, which fromJson treats as non-null.
     */
    private val doneDealFilterValueAdapter: JsonAdapter<DoneDealFilterValue> =
        moshi.adapter(DoneDealFilterValue::class.java, emptySet(), "selectedValue")

    /**
     * Looks up the adapter for a JSON object whose keys and values are both strings, used for
     * selectedValueHashMap.
     */
    private val mutableMapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "selectedValueHashMap")

    /**
     * Requests the same List<DoneDealFilterValue> type as listOfDoneDealFilterValueAdapter, but
     * typed as a mutable list to match selectedValues.
     */
    private val mutableListOfDoneDealFilterValueAdapter:
            JsonAdapter<MutableList<DoneDealFilterValue>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DoneDealFilterValue::class.java), emptySet(),
        "selectedValues")

    private val nullableDoneDealPublishFilterTypeAdapter:
            JsonAdapter<DoneDealPublishFilterType?> = moshi.adapter(
        DoneDealPublishFilterType::class.java, emptySet(), "filterType")

    /**
     * Shared by popularValues and values.
     */
    private val listOfDoneDealFilterValueAdapter:
            JsonAdapter<List<DoneDealFilterValue>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DoneDealFilterValue::class.java), emptySet(),
        "popularValues")

    /**
     * Throws NullPointerException for a null PublishFilter; callers that need JSON null output
     * must wrap this adapter with nullSafe(). Writes each property under the same name and through
     * the same delegate adapter that fromJson reads it with. Whether a null property's name
     * appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PublishFilter?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("hasValidationError")
        booleanAdapter.toJson(writer, value.hasValidationError)
        writer.name("infoTip")
        nullableStringAdapter.toJson(writer, value.infoTip)
        writer.name("isOptional")
        booleanAdapter.toJson(writer, value.isOptional)
        writer.name("isUserPhoneVerified")
        booleanAdapter.toJson(writer, value.isUserPhoneVerified)
        writer.name("maxLength")
        intAdapter.toJson(writer, value.maxLength)
        writer.name("maxValue")
        nullableStringAdapter.toJson(writer, value.maxValue)
        writer.name("metaInfoBlock")
        nullableMetaInfoAdapter.toJson(writer, value.metaInfoBlock)
        writer.name("minValue")
        nullableStringAdapter.toJson(writer, value.minValue)
        writer.name("placeHolder")
        nullableStringAdapter.toJson(writer, value.placeHolder)
        writer.name("selectedValue")
        // The selected value is read through the getSelectedValue() accessor, matching the
        // setSelectedValue call in fromJson.
        doneDealFilterValueAdapter.toJson(writer, value.getSelectedValue())
        writer.name("selectedValueHashMap")
        mutableMapOfStringStringAdapter.toJson(writer, value.selectedValueHashMap)
        writer.name("selectedValues")
        mutableListOfDoneDealFilterValueAdapter.toJson(writer, value.selectedValues)
        writer.name("toolTip")
        nullableStringAdapter.toJson(writer, value.toolTip)
        writer.name("unitValue")
        nullableStringAdapter.toJson(writer, value.unitValue)
        writer.name("validationError")
        nullableStringAdapter.toJson(writer, value.validationError)
        writer.name("validationRegEx")
        nullableStringAdapter.toJson(writer, value.validationRegEx)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name("filterType")
        nullableDoneDealPublishFilterTypeAdapter.toJson(writer, value.filterType)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("minimizeByDefault")
        booleanAdapter.toJson(writer, value.minimizeByDefault)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("popularValues")
        listOfDoneDealFilterValueAdapter.toJson(writer, value.popularValues)
        writer.name("values")
        listOfDoneDealFilterValueAdapter.toJson(writer, value.values)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, for logs and debugging.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(PublishFilter)"
    }

    /**
     * Each property gets a nullable local that stays null until its name is seen. A repeated name
     * overwrites the earlier value, so the last occurrence wins. A name missing from the JSON
     * never raises an error here; the property just keeps what PublishFilter() gave it. For
     * example, {} yields a default PublishFilter, and {"id":7} changes only id.
     */
    override fun fromJson(reader: JsonReader): PublishFilter {
        var hasValidationError: Boolean? = null
        var infoTip: String? = null
        var isOptional: Boolean? = null
        var isUserPhoneVerified: Boolean? = null
        var maxLength: Int? = null
        var maxValue: String? = null
        var metaInfoBlock: MetaInfo? = null
        var minValue: String? = null
        var placeHolder: String? = null
        var selectedValue: DoneDealFilterValue? = null
        var selectedValueHashMap: MutableMap<String, String>? = null
        var selectedValues: MutableList<DoneDealFilterValue>? = null
        var toolTip: String? = null
        var unitValue: String? = null
        var validationError: String? = null
        var validationRegEx: String? = null
        var value: String? = null
        var displayName: String? = null
        var filterType: DoneDealPublishFilterType? = null
        var id: Int? = null
        var minimizeByDefault: Boolean? = null
        var name: String? = null
        var popularValues: List<DoneDealFilterValue>? = null
        var values: List<DoneDealFilterValue>? = null
        // Set flags exist only for the nullable properties. Because JSON null is a legal value for
        // them, the local alone cannot tell "sent as null" from "not sent". For example,
        // {"infoTip":null} sets infoTipSet and clears infoTip on the result, while leaving infoTip
        // out keeps the default.
        var infoTipSet = false
        var maxValueSet = false
        var metaInfoBlockSet = false
        var minValueSet = false
        var placeHolderSet = false
        var toolTipSet = false
        var unitValueSet = false
        var validationErrorSet = false
        var validationRegExSet = false
        var valueSet = false
        var displayNameSet = false
        var filterTypeSet = false
        var nameSet = false

        // Consumes the opening brace; if the reader is not positioned at a JSON object, this
        // throws before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Non-null properties reject an explicit JSON null with a JsonDataException naming
                // the reader path, such as $.hasValidationError. Every non-null branch below
                // follows the same pattern.
                0 -> {
                    hasValidationError = booleanAdapter.fromJson(reader)
                    if (hasValidationError == null) {
                        throw JsonDataException("Non-null value 'hasValidationError' was null at ${reader.path}")
                    }
                }
                // Nullable branches accept null and record that the name was present, so the value
                // is applied even when it is null.
                1 -> {
                    infoTip = nullableStringAdapter.fromJson(reader)
                    infoTipSet = true
                }
                2 -> {
                    isOptional = booleanAdapter.fromJson(reader)
                    if (isOptional == null) {
                        throw JsonDataException("Non-null value 'isOptional' was null at ${reader.path}")
                    }
                }
                3 -> {
                    isUserPhoneVerified = booleanAdapter.fromJson(reader)
                    if (isUserPhoneVerified == null) {
                        throw JsonDataException("Non-null value 'isUserPhoneVerified' was null at ${reader.path}")
                    }
                }
                4 -> {
                    maxLength = intAdapter.fromJson(reader)
                    if (maxLength == null) {
                        throw JsonDataException("Non-null value 'maxLength' was null at ${reader.path}")
                    }
                }
                5 -> {
                    maxValue = nullableStringAdapter.fromJson(reader)
                    maxValueSet = true
                }
                6 -> {
                    metaInfoBlock = nullableMetaInfoAdapter.fromJson(reader)
                    metaInfoBlockSet = true
                }
                7 -> {
                    minValue = nullableStringAdapter.fromJson(reader)
                    minValueSet = true
                }
                8 -> {
                    placeHolder = nullableStringAdapter.fromJson(reader)
                    placeHolderSet = true
                }
                9 -> {
                    selectedValue = doneDealFilterValueAdapter.fromJson(reader)
                    if (selectedValue == null) {
                        throw JsonDataException("Non-null value 'selectedValue' was null at ${reader.path}")
                    }
                }
                10 -> {
                    selectedValueHashMap = mutableMapOfStringStringAdapter.fromJson(reader)
                    if (selectedValueHashMap == null) {
                        throw JsonDataException("Non-null value 'selectedValueHashMap' was null at ${reader.path}")
                    }
                }
                11 -> {
                    selectedValues = mutableListOfDoneDealFilterValueAdapter.fromJson(reader)
                    if (selectedValues == null) {
                        throw JsonDataException("Non-null value 'selectedValues' was null at ${reader.path}")
                    }
                }
                12 -> {
                    toolTip = nullableStringAdapter.fromJson(reader)
                    toolTipSet = true
                }
                13 -> {
                    unitValue = nullableStringAdapter.fromJson(reader)
                    unitValueSet = true
                }
                14 -> {
                    validationError = nullableStringAdapter.fromJson(reader)
                    validationErrorSet = true
                }
                15 -> {
                    validationRegEx = nullableStringAdapter.fromJson(reader)
                    validationRegExSet = true
                }
                16 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    valueSet = true
                }
                17 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    displayNameSet = true
                }
                18 -> {
                    filterType = nullableDoneDealPublishFilterTypeAdapter.fromJson(reader)
                    filterTypeSet = true
                }
                19 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                    }
                }
                20 -> {
                    minimizeByDefault = booleanAdapter.fromJson(reader)
                    if (minimizeByDefault == null) {
                        throw JsonDataException("Non-null value 'minimizeByDefault' was null at ${reader.path}")
                    }
                }
                21 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }
                22 -> {
                    popularValues = listOfDoneDealFilterValueAdapter.fromJson(reader)
                    if (popularValues == null) {
                        throw JsonDataException("Non-null value 'popularValues' was null at ${reader.path}")
                    }
                }
                23 -> {
                    values = listOfDoneDealFilterValueAdapter.fromJson(reader)
                    if (values == null) {
                        throw JsonDataException("Non-null value 'values' was null at ${reader.path}")
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace once hasNext reports no more names; without it the reader
        // would be left inside the object for the caller.
        reader.endObject()
        // Starts from a PublishFilter built with its no-argument constructor and overwrites only
        // what the JSON supplied. Non-null properties use the Elvis form, since a null local can
        // only mean the key was absent. Nullable properties use the Set-flag form.
        return PublishFilter().apply {
            this.hasValidationError = hasValidationError ?: this.hasValidationError
            this.infoTip = if (infoTipSet) {
                infoTip
            } else {
                this.infoTip
            }
            this.isOptional = isOptional ?: this.isOptional
            this.isUserPhoneVerified = isUserPhoneVerified ?: this.isUserPhoneVerified
            this.maxLength = maxLength ?: this.maxLength
            this.maxValue = if (maxValueSet) {
                maxValue
            } else {
                this.maxValue
            }
            this.metaInfoBlock = if (metaInfoBlockSet) {
                metaInfoBlock
            } else {
                this.metaInfoBlock
            }
            this.minValue = if (minValueSet) {
                minValue
            } else {
                this.minValue
            }
            this.placeHolder = if (placeHolderSet) {
                placeHolder
            } else {
                this.placeHolder
            }
            // selectedValue is applied through setSelectedValue, falling back to the current
            // getSelectedValue() result when the JSON had none.
            setSelectedValue(selectedValue ?: getSelectedValue())
            this.selectedValueHashMap = selectedValueHashMap ?: this.selectedValueHashMap
            this.selectedValues = selectedValues ?: this.selectedValues
            this.toolTip = if (toolTipSet) {
                toolTip
            } else {
                this.toolTip
            }
            this.unitValue = if (unitValueSet) {
                unitValue
            } else {
                this.unitValue
            }
            this.validationError = if (validationErrorSet) {
                validationError
            } else {
                this.validationError
            }
            this.validationRegEx = if (validationRegExSet) {
                validationRegEx
            } else {
                this.validationRegEx
            }
            this.value = if (valueSet) {
                value
            } else {
                this.value
            }
            this.displayName = if (displayNameSet) {
                displayName
            } else {
                this.displayName
            }
            this.filterType = if (filterTypeSet) {
                filterType
            } else {
                this.filterType
            }
            this.id = id ?: this.id
            this.minimizeByDefault = minimizeByDefault ?: this.minimizeByDefault
            this.name = if (nameSet) {
                name
            } else {
                this.name
            }
            // Only null triggers the fallback, so a JSON [] for popularValues or values still
            // replaces the default with an empty list.
            this.popularValues = popularValues ?: this.popularValues
            this.values = values ?: this.values
        }
    }
}
