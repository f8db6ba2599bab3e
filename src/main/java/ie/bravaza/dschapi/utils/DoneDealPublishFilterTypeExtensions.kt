package ie.bravaza.dschapi.utils

import ie.bravaza.dschapi.models.donedeal.DoneDealPublishFilterType
import ie.bravaza.dschapi.models.donedeal.Type

// Resolves the widget type from the filter id, stores it on the filter and returns it;
// unknown ids keep the type already set.
fun DoneDealPublishFilterType.getType(): Type? {
    // A known id overwrites any type set earlier. Ids such as 1, 11, 14 and 20 leave the field as
    // it was, possibly null.
    when (this.id) {
        2 -> this.type = Type.ListMultiSelect
        3 -> this.type = Type.IndentedMultiSelectList
        4 -> this.type = Type.DependantSingleSelectList
        5 -> this.type = Type.RangeSlider
        6 -> this.type = Type.RangeInput
        7 -> this.type = Type.Toggle
        8 -> this.type = Type.RadioButton
        9 -> this.type = Type.CheckBox
        10 -> this.type = Type.TextBox
        12 -> this.type = Type.TextBoxVehicleLookup
        13 -> this.type = Type.DatePicker
        15 -> this.type = Type.TextBoxNumeric
        16 -> this.type = Type.TextBoxWithUnit
        17 -> this.type = Type.DependantMultiSelect
        18 -> this.type = Type.UneditableTextBoxVehicleLookup
        19 -> this.type = Type.DependantRadioButton
        21 -> this.type = Type.UneditableTextBoxHerdwatchLookup
    }
    return this.type
}
