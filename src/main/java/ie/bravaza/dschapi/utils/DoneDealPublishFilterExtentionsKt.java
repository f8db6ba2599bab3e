/*
 * Classifies a DoneDealPublishFilter by the Type that
 * DoneDealPublishFilterTypeExtensionsKt.getType derives from its filter type. Each predicate reads
 * the filter type, maps it to a Type and compares it by reference with one or more Type constants.
 * A null filter or a null filter type leaves the Type null, so every predicate returns false for
 * it. Some predicates group related types: multi-select, single-select, vehicle lookup, any text
 * box and range.
 */
package ie.bravaza.dschapi.utils;

import ie.bravaza.dschapi.models.donedeal.DoneDealPublishFilter;
import ie.bravaza.dschapi.models.donedeal.DoneDealPublishFilterType;
import ie.bravaza.dschapi.models.donedeal.Type;

public final class DoneDealPublishFilterExtentionsKt {
    /**
     * Returns true only for IndentedMultiSelectList, and isMultiSelectList reuses it.
     */
    public static final boolean isIndentedMultiSelectList(DoneDealPublishFilter doneDealPublishFilter) {
        DoneDealPublishFilterType filterType;
        Type type = null;
        // Short-circuit evaluation ensures getFilterType is never called on a null filter, and
        // getType is never called with a null filter type.
        if (doneDealPublishFilter != null && (filterType = doneDealPublishFilter.getFilterType()) != null) {
            type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType);
        }
        return type == Type.IndentedMultiSelectList;
    }

    /**
     * Returns true for IndentedMultiSelectList or ListMultiSelect. For example, a filter mapping
     * to ListMultiSelect fails the indented check, falls into the block, matches ListMultiSelect
     * and reaches return true.
     */
    public static final boolean isMultiSelectList(DoneDealPublishFilter doneDealPublishFilter) {
        if (!isIndentedMultiSelectList(doneDealPublishFilter)) {
            DoneDealPublishFilterType filterType;
            Type type = null;
            if (doneDealPublishFilter != null && (filterType = doneDealPublishFilter.getFilterType()) != null) {
                type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType);
            }
            if (type != Type.ListMultiSelect) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true for both editable and uneditable vehicle-lookup text boxes. The herdwatch
     * lookup is not included.
     */
    public static final boolean isVehicleFilter(DoneDealPublishFilter doneDealPublishFilter) {
        return isTextBoxVehicleLookup(doneDealPublishFilter) || isUneditableTextBoxVehicleLookup(doneDealPublishFilter);
    }

    public static final boolean isCheckBox(DoneDealPublishFilter doneDealPublishFilter) {
        DoneDealPublishFilterType filterType;
        Type type = null;
        if (doneDealPublishFilter != null && (filterType = doneDealPublishFilter.getFilterType()) != null) {
            type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType);
        }
        return type == Type.CheckBox;
    }

    /**
     * Each remaining single-type predicate repeats the same null-guarded lookup and compares
     * against one Type constant.
     */
    public static final boolean isDependantMultiSelectList(DoneDealPublishFilter doneDealPublishFilter) {
        DoneDealPublishFilterType filterType;
        Type type = null;
        if (doneDealPublishFilter != null && (filterType = doneDealPublishFilter.getFilterType()) != null) {
            type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType);
        }
        return type == Type.DependantMultiSelect;
    }

    public static final boolean isDependantRadioButton(DoneDealPublishFilter doneDealPublishFilter) {
        DoneDealPublishFilterType filterType;
        Type type = null;
        if (doneDealPublishFilter != null && (filterType = doneDealPublishFilter.getFilterType()) != null) {
            type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType);
        }
        return type == Type.DependantRadioButton;
    }

    /**
     * Returns true only for DependantSingleSelectList, and isSingleSelectList reuses it.
     */
    public static final boolean isDependantSingleSelectList(DoneDealPublishFilter doneDealPublishFilter) {
        DoneDealPublishFilterType filterType;
        Type type = null;
        if (doneDealPublishFilter != null && (filterType = doneDealPublishFilter.getFilterType()) != null) {
            type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType);
        }
        return type == Type.DependantSingleSelectList;
    }

    public static final boolean isDatePicker(DoneDealPublishFilter doneDealPublishFilter) {
        DoneDealPublishFilterType filterType;
        Type type = null;
        if (doneDealPublishFilter != null && (filterType = doneDealPublishFilter.getFilterType()) != null) {
            type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType);
        }
        return type == Type.DatePicker;
    }

    /**
     * Returns true for DependantSingleSelectList or ListSingleSelect, so dependant lists also
     * count as single-select. For a filter mapping to RadioButton, both checks fail and the method
     * returns false.
     */
    public static final boolean isSingleSelectList(DoneDealPublishFilter doneDealPublishFilter) {
        if (!isDependantSingleSelectList(doneDealPublishFilter)) {
            DoneDealPublishFilterType filterType;
            Type type = null;
            if (doneDealPublishFilter != null && (filterType = doneDealPublishFilter.getFilterType()) != null) {
                type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType);
            }
            if (type != Type.ListSingleSelect) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true for TextBox, TextBoxNumeric, TextBoxVehicleLookup or TextBoxWithUnit.
     * UneditableTextBoxVehicleLookup and the herdwatch lookup do not count. getFilterType is read
     * again before each comparison, and each read is null-checked separately.
     */
    public static final boolean isAnyTextBox(DoneDealPublishFilter doneDealPublishFilter) {
        if (doneDealPublishFilter != null) {
            DoneDealPublishFilterType filterType = doneDealPublishFilter.getFilterType();
            Type type = null;
            // Each mismatch nests one level deeper. A match at any level skips the rest and
            // reaches return true at the bottom.
            if ((filterType == null ? null : DoneDealPublishFilterTypeExtensionsKt.getType(filterType)) != Type.TextBox) {
                DoneDealPublishFilterType filterType2 = doneDealPublishFilter.getFilterType();
                if ((filterType2 == null ? null : DoneDealPublishFilterTypeExtensionsKt.getType(filterType2)) != Type.TextBoxNumeric) {
                    DoneDealPublishFilterType filterType3 = doneDealPublishFilter.getFilterType();
                    if ((filterType3 == null ? null : DoneDealPublishFilterTypeExtensionsKt.getType(filterType3)) != Type.TextBoxVehicleLookup) {
                        DoneDealPublishFilterType filterType4 = doneDealPublishFilter.getFilterType();
                        if (filterType4 != null) {
                            type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType4);
                        }
                        // This is the last candidate, so no match here yields false. For example,
                        // a DatePicker filter fails all four comparisons.
                        if (type != Type.TextBoxWithUnit) {
                            return false;
                        }
                    }
                }
            }
        } else {
            // A null filter is rejected before any filter-type lookup.
            return false;
        }
        return true;
    }

    /**
     * Matches plain TextBox only. Use isAnyTextBox to include the numeric, unit and lookup
     * variants.
     */
    public static final boolean isTextBox(DoneDealPublishFilter doneDealPublishFilter) {
        DoneDealPublishFilterType filterType;
        Type type = null;
        if (doneDealPublishFilter != null && (filterType = doneDealPublishFilter.getFilterType()) != null) {
            type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType);
        }
        return type == Type.TextBox;
    }

    public static final boolean isTextBoxNumeric(DoneDealPublishFilter doneDealPublishFilter) {
        DoneDealPublishFilterType filterType;
        Type type = null;
        if (doneDealPublishFilter != null && (filterType = doneDealPublishFilter.getFilterType()) != null) {
            type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType);
        }
        return type == Type.TextBoxNumeric;
    }

    public static final boolean isTextBoxWithUnit(DoneDealPublishFilter doneDealPublishFilter) {
        DoneDealPublishFilterType filterType;
        Type type = null;
        if (doneDealPublishFilter != null && (filterType = doneDealPublishFilter.getFilterType()) != null) {
            type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType);
        }
        return type == Type.TextBoxWithUnit;
    }

    public static final boolean isTextBoxVehicleLookup(DoneDealPublishFilter doneDealPublishFilter) {
        DoneDealPublishFilterType filterType;
        Type type = null;
        if (doneDealPublishFilter != null && (filterType = doneDealPublishFilter.getFilterType()) != null) {
            type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType);
        }
        return type == Type.TextBoxVehicleLookup;
    }

    public static final boolean isUneditableTextBoxVehicleLookup(DoneDealPublishFilter doneDealPublishFilter) {
        DoneDealPublishFilterType filterType;
        Type type = null;
        if (doneDealPublishFilter != null && (filterType = doneDealPublishFilter.getFilterType()) != null) {
            type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType);
        }
        return type == Type.UneditableTextBoxVehicleLookup;
    }

    /**
     * Matches UneditableTextBoxHerdwatchLookup, a type that neither isVehicleFilter nor
     * isAnyTextBox accepts.
     */
    public static final boolean isHerdwatchFilter(DoneDealPublishFilter doneDealPublishFilter) {
        DoneDealPublishFilterType filterType;
        Type type = null;
        if (doneDealPublishFilter != null && (filterType = doneDealPublishFilter.getFilterType()) != null) {
            type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType);
        }
        return type == Type.UneditableTextBoxHerdwatchLookup;
    }

    public static final boolean isAToggle(DoneDealPublishFilter doneDealPublishFilter) {
        DoneDealPublishFilterType filterType;
        Type type = null;
        if (doneDealPublishFilter != null && (filterType = doneDealPublishFilter.getFilterType()) != null) {
            type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType);
        }
        return type == Type.Toggle;
    }

    public static final boolean isRadioButton(DoneDealPublishFilter doneDealPublishFilter) {
        DoneDealPublishFilterType filterType;
        Type type = null;
        if (doneDealPublishFilter != null && (filterType = doneDealPublishFilter.getFilterType()) != null) {
            type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType);
        }
        return type == Type.RadioButton;
    }

    /**
     * Returns true for RangeInput or RangeSlider. The second lookup repeats the null guards
     * because the first result is not reused.
     */
    public static final boolean isARange(DoneDealPublishFilter doneDealPublishFilter) {
        DoneDealPublishFilterType filterType;
        Type type = null;
        if (doneDealPublishFilter != null && (filterType = doneDealPublishFilter.getFilterType()) != null) {
            type = DoneDealPublishFilterTypeExtensionsKt.getType(filterType);
        }
        if (type != Type.RangeInput) {
            Type type2 = null;
            if (doneDealPublishFilter != null) {
                DoneDealPublishFilterType filterType2 = doneDealPublishFilter.getFilterType();
                if (filterType2 != null) {
                    type2 = DoneDealPublishFilterTypeExtensionsKt.getType(filterType2);
                }
            }
            if (type2 != Type.RangeSlider) {
                return false;
            }
        }
        return true;
    }
}
