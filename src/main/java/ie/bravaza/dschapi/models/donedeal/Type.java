/*
 * Names kinds of input control, such as single or multi-select lists, range sliders, toggles, text
 * boxes and a date picker.
 */
package ie.bravaza.dschapi.models.donedeal;

public enum Type {

    ListSingleSelect,
    ListMultiSelect,
    IndentedMultiSelectList,
    DependantSingleSelectList,
    DependantMultiSelect,
    RangeSlider,
    RangeInput,
    Toggle,
    RadioButton,
    CheckBox,
    TextBox,
    TextBoxVehicleLookup,
    DatePicker,
    TextBoxNumeric,
    TextBoxWithUnit,
    UneditableTextBoxVehicleLookup,
    DependantRadioButton,
    UneditableTextBoxHerdwatchLookup
}
