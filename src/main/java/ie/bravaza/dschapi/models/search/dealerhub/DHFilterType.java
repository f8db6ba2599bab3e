/*
 * Models a dealer hub filter type read from JSON, made of an int id and a name. getFilterType
 * turns the raw id into one of the integer codes held in the nested Type class, and each is…
 * predicate compares that result with one code. Because every predicate goes through
 * getFilterType, they all share its fallback for ids it does not recognise.
 */
package ie.bravaza.dschapi.models.search.dealerhub;

import com.squareup.moshi.JsonClass;

/**
 * Class that deals with searching filter DTO
 */

@JsonClass(generateAdapter = true)
public final class DHFilterType {
    /**
     * Stays 0 until set or filled from JSON, and 0 is not a defined code, so a fresh instance
     * reports LIST_SINGLE_SELECT.
     */
    private int id;
    private String name;

    // Unknown ids fall back to a single select list
    public final int getFilterType() {
        // Each known code is returned unchanged. Any other id goes to the default branch, so 0,
        // 11, 14 or 99 all give 1 (LIST_SINGLE_SELECT).
        switch (id) {
            case Type.LIST_SINGLE_SELECT:
                return Type.LIST_SINGLE_SELECT;
            case Type.LIST_MULTI_SELECT:
                return Type.LIST_MULTI_SELECT;
            case Type.INDENTED_MULTI_SELECT_LIST:
                return Type.INDENTED_MULTI_SELECT_LIST;
            case Type.DEPENDANT_SINGLE_SELECT_LIST:
                return Type.DEPENDANT_SINGLE_SELECT_LIST;
            case Type.RANGE_SLIDER:
                return Type.RANGE_SLIDER;
            case Type.RANGE_INPUT:
                return Type.RANGE_INPUT;
            case Type.TOGGLE:
                return Type.TOGGLE;
            case Type.RADIO_BUTTON:
                return Type.RADIO_BUTTON;
            case Type.CHECK_BOX:
                return Type.CHECK_BOX;
            case Type.TEXT_BOX:
                return Type.TEXT_BOX;
            case Type.TEXT_BOX_VEHICLE_LOOKUP:
                return Type.TEXT_BOX_VEHICLE_LOOKUP;
            case Type.DATE_PICKER:
                return Type.DATE_PICKER;
            case Type.TEXT_BOX_NUMERIC:
                return Type.TEXT_BOX_NUMERIC;
            case Type.TEXT_BOX_WITH_UNIT:
                return Type.TEXT_BOX_WITH_UNIT;
            case Type.DEPENDANT_MULTI_SELECT:
                return Type.DEPENDANT_MULTI_SELECT;
            case Type.UNEDITABLE_TEXT_BOX_VEHICLE_LOOKUP:
                return Type.UNEDITABLE_TEXT_BOX_VEHICLE_LOOKUP;
            default:
                return Type.LIST_SINGLE_SELECT;
        }
    }
    public final int getId() {
        return id;
    }
    public final String getName() {
        return name;
    }
    public final void setId(int id) {
        this.id = id;
    }
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Holds the integer codes for filter types. The private constructor allows only the single
     * INSTANCE. The codes skip 11 and 14, so getFilterType folds those ids into
     * LIST_SINGLE_SELECT.
     */
    public static final class Type {
        public static final Type INSTANCE = new Type();
        public static final int LIST_SINGLE_SELECT = 1;
        public static final int LIST_MULTI_SELECT = 2;
        public static final int INDENTED_MULTI_SELECT_LIST = 3;
        public static final int DEPENDANT_SINGLE_SELECT_LIST = 4;
        public static final int RANGE_SLIDER = 5;
        public static final int RANGE_INPUT = 6;
        public static final int TOGGLE = 7;
        public static final int RADIO_BUTTON = 8;
        public static final int CHECK_BOX = 9;
        public static final int TEXT_BOX = 10;
        /**
         * This value comes after TEXT_BOX = 10 with no code 11 in between.
         */
        public static final int TEXT_BOX_VEHICLE_LOOKUP = 12;
        public static final int DATE_PICKER = 13;
        public static final int TEXT_BOX_NUMERIC = 15;
        public static final int TEXT_BOX_WITH_UNIT = 16;
        public static final int DEPENDANT_MULTI_SELECT = 17;
        public static final int UNEDITABLE_TEXT_BOX_VEHICLE_LOOKUP = 18;
        private Type() {
        }
    }
    /**
     * Also returns true for any unrecognised id, because getFilterType maps such ids to
     * LIST_SINGLE_SELECT. It cannot tell a real single select from the fallback.
     */
    public final boolean isListSingleSelect() {
        return this.getFilterType() == Type.LIST_SINGLE_SELECT;
    }
    public final boolean isListMultiSelect() {
        return this.getFilterType() == Type.LIST_MULTI_SELECT;
    }
    /**
     * The method name is spelled as it is here, and callers must use this exact spelling.
     */
    public final boolean isIndendtedMultiSelect() {
        return this.getFilterType() == Type.INDENTED_MULTI_SELECT_LIST;
    }
    public final boolean isDependantSingleSelect() {
        return this.getFilterType() == Type.DEPENDANT_SINGLE_SELECT_LIST;
    }
    public final boolean isDependantMultiSelect() {
        return this.getFilterType() == Type.DEPENDANT_MULTI_SELECT;
    }
    public final boolean isRangeSlider() {
        return this.getFilterType() == Type.RANGE_SLIDER;
    }
    public final boolean isRangeInput() {
        return this.getFilterType() == Type.RANGE_INPUT;
    }
    public final boolean isToggle() {
        return this.getFilterType() == Type.TOGGLE;
    }
    public final boolean isRadioButton() {
        return this.getFilterType() == Type.RADIO_BUTTON;
    }
    public final boolean isCheckBox() {
        return this.getFilterType() == Type.CHECK_BOX;
    }
    public final boolean isTextBox() {
        return this.getFilterType() == Type.TEXT_BOX;
    }
    public final boolean isTextBoxVehicleLookup() {
        return this.getFilterType() == Type.TEXT_BOX_VEHICLE_LOOKUP;
    }
    public final boolean isDatePicker() {
        return this.getFilterType() == Type.DATE_PICKER;
    }
    public final boolean isTextBoxNumeric() {
        return this.getFilterType() == Type.TEXT_BOX_NUMERIC;
    }
    public final boolean isTextBoxWithUnit() {
        return this.getFilterType() == Type.TEXT_BOX_WITH_UNIT;
    }

    /**
     * Checks against code 18, the highest code defined. Ids above it fall back to
     * LIST_SINGLE_SELECT.
     */
    public final boolean isUneditableTextBoxVehcileLookup() {
        return this.getFilterType() == Type.UNEDITABLE_TEXT_BOX_VEHICLE_LOOKUP;
    }


}
