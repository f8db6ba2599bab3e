/*
 * Holds one location choice for a search-refine list: a display name, an optional count string, a
 * code, a Type and flags for selection, separator rows and sub-selection. Constructors start every
 * entry unselected with the selection marker on the left. The two-argument form turns an all-digit
 * count into a grouped string. The object crosses Android component boundaries through Parcel, so
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.tornemex.ie.model.searchrefine;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.constants.Constants;

import org.apache.commons.lang3.StringUtils;

@Deprecated
public class AreaAndCountObject implements Parcelable {

    /**
     * Type is parcelled by ordinal, so reordering or inserting constants changes what
     * already-written parcels decode to.
     */
    public enum Type {
        County, City, CUSTOM_LOCATION, GeneralArea, Postcode, Areas, MAP_SEARCH, ANYWHERE
    }

    public static final int SHOW_NONE = 0;
    public static final int SHOW_LEFT = 1;
    private String name, count, code;
    /**
     * The constructors set this to SHOW_LEFT, and otherwise only reading a parcel changes it;
     * getSelected reports it while the entry is selected.
     */
    private int showSelectedLeftOrRight;
    private boolean selected, mIsSeparator, mIsSubSelection;
    private Type type;

    /**
     * StringUtils.isNumeric accepts only digits, so "12345" becomes "12,345" under a locale that
     * groups with commas. "12.5", "-3", an empty string or null are stored as given.
     */
    public AreaAndCountObject(String name, String count) {
        this.setName(name);
        // Numeric counts are shown with grouping separators and no decimals
        this.count = StringUtils.isNumeric(count) ? String.format(Constants.locale, "%1$,.0f", Double.valueOf(count)) : count;
        this.selected = false;
        this.showSelectedLeftOrRight = SHOW_LEFT;
    }

    /**
     * Leaves count, code and type null until their setters run.
     */
    public AreaAndCountObject(String locationName) {
        this.setName(locationName);
        this.selected = false;
        this.showSelectedLeftOrRight = SHOW_LEFT;
    }

    public AreaAndCountObject(String locationName, Type type) {
        this(locationName);
        this.setType(type);
    }

    private void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Type getType() {
        return this.type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getCount() {
        return this.count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns SHOW_NONE (0) while unselected, else the stored side, which is SHOW_LEFT (1) for
     * constructor-built entries.
     */
    public int getSelected() {
        if (selected) {
            return this.showSelectedLeftOrRight;
        } else {
            return SHOW_NONE;
        }
    }

    public boolean isSelected() {
        return this.selected;
    }


    public boolean isSubSelection() {
        return mIsSubSelection;
    }

    public boolean isSeparator() {
        return mIsSeparator;
    }

    public void setIsSubSelection(boolean isSubSelection) {
        mIsSubSelection = isSubSelection;
    }

    public void setIsSeparator(boolean isSeparator) {
        mIsSeparator = isSeparator;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later value.
     */
    public AreaAndCountObject(Parcel in) {
        name = in.readString();
        count = in.readString();
        code = in.readString();
        showSelectedLeftOrRight = in.readInt();
        selected = in.readByte() != 0;
        mIsSeparator = in.readByte() != 0;
        mIsSubSelection = in.readByte() != 0;
        int typeInt = in.readInt();
        // -1 is the marker writeToParcel uses for a null type; any other value indexes
        // Type.values(), so 2 gives CUSTOM_LOCATION.
        type = typeInt == -1 ? null : Type.values()[typeInt];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(count);
        dest.writeString(code);
        dest.writeInt(showSelectedLeftOrRight);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (mIsSeparator ? 1 : 0));
        dest.writeByte((byte) (mIsSubSelection ? 1 : 0));
        dest.writeInt(type == null ? -1 : type.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AreaAndCountObject> CREATOR = new Creator<AreaAndCountObject>() {
        @Override
        public AreaAndCountObject createFromParcel(Parcel in) {
            return new AreaAndCountObject(in);
        }

        @Override
        public AreaAndCountObject[] newArray(int size) {
            return new AreaAndCountObject[size];
        }
    };
}
