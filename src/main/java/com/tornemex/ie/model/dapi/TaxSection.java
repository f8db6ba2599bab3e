/*
 * Turns an integer tax-section code into a pair made of that code and the Android string resource
 * for its label, and parcels the pair as two ints. findByCode is the public way to build an
 * instance from a code, and the parcel constructor restores the pair in the order writeToParcel
 * writes it. Unrecognised codes fall back to the no-tax entry, while a null code falls back to
 * section 27.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.R;

public class TaxSection implements Parcelable {

    /**
     * Codes 0 to 5 are the only values that findByCode matches; each string resource constant
     * below gives the label paired with one code.
     */
    private static final int NONE_CODE = 0;
    private static final int SECTION_24_CODE = 1;
    private static final int SECTION_27_CODE = 2;
    private static final int SECTION_50_CODE = 3;
    private static final int HOLIDAY_HOME_CODE = 4;
    private static final int SECTION_48_CODE = 5;

    private static final int TAX_SECTION_24_STRING_RESOURCE = R.string.advertise_prop_detail_tax_section_24;
    private static final int TAX_SECTION_27_STRING_RESOURCE = R.string.advertise_prop_detail_tax_section_27;
    private static final int TAX_SECTION_50_STRING_RESOURCE = R.string.advertise_prop_detail_tax_section_50;
    private static final int TAX_SECTION_48_STRING_RESOURCE = R.string.advertise_prop_detail_tax_section_48;
    private static final int TAX_HOLIDAY_HOME_STRING_RESOURCE = R.string.advertise_prop_detail_tax_holiday_home;
    private static final int NON_TAX_STRING_RESOURCE = R.string.advertise_prop_detail_tax_non_tax_base;

    private final int code;
    /**
     * A string resource id, not resolved text; it is parcelled as a plain int alongside the code.
     */
    private final int textId;

    public int getCode() {
        return code;
    }

    private TaxSection(int code, int textId) {
        this.code = code;
        this.textId = textId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(textId);
    }

    public static final Creator<TaxSection> CREATOR = new Creator<TaxSection>() {

        @Override
        public TaxSection createFromParcel(Parcel source) {
            return new TaxSection(source);
        }

        @Override
        public TaxSection[] newArray(int size) {
            return new TaxSection[size];
        }
    };

    public TaxSection(Parcel in) {
        this.code = in.readInt();
        this.textId = in.readInt();
    }

    public static TaxSection findByCode(Integer code) {
        // Switching on a null Integer would throw when unboxing, so null is handled first and gets
        // the section 27 entry.
        if (code == null) {
            return new TaxSection(SECTION_27_CODE, TAX_SECTION_27_STRING_RESOURCE); //Default to 27
        }
        switch (code) {
            case HOLIDAY_HOME_CODE:
                return new TaxSection(HOLIDAY_HOME_CODE, TAX_HOLIDAY_HOME_STRING_RESOURCE);
            case SECTION_24_CODE:
                return new TaxSection(SECTION_24_CODE, TAX_SECTION_24_STRING_RESOURCE);
            case SECTION_27_CODE:
                return new TaxSection(SECTION_27_CODE, TAX_SECTION_27_STRING_RESOURCE);
            case SECTION_50_CODE:
                return new TaxSection(SECTION_50_CODE, TAX_SECTION_50_STRING_RESOURCE);
            case SECTION_48_CODE:
                return new TaxSection(SECTION_48_CODE, TAX_SECTION_48_STRING_RESOURCE);
            // NONE_CODE shares the default branch, so an unknown code such as 9 yields code 0 with
            // the no-tax label, and the input value is not kept.
            case NONE_CODE:
            default:
                return new TaxSection(NONE_CODE, NON_TAX_STRING_RESOURCE);
        }
    }
}
