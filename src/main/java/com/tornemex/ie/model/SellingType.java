/*
 * Converts a property's selling method between API code strings, integer type codes and
 * radio-button ids. There are four types: private treaty (0), tender (1), private tender (2) and
 * auction (3). Instances come from findByApiCode, findByRadioButton or a Parcel, and unrecognised
 * input falls back to private treaty. Private tender has no radio button of its own and shares the
 * tender one. Following "private-tender" through to a button and back therefore gives type 2, then
 * the tender button, then TENDER (1).
 */
package com.tornemex.ie.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.R;

public class SellingType implements Parcelable {

    private static final int PRIVATE_TREATY = 0;

    public static final String PRIVATE_TREATY_API_NAME = "private-treaty";

    public static final int TENDER = 1;

    public static final String TENDER_API_NAME = "tender";

    private static final int PRIVATE_TENDER = 2;

    public static final String PRIVATE_TENDER_API_NAME = "private-tender";

    public static final int AUCTION = 3;

    public static final String AUCTION_API_NAME = "auction";

    public int type;
    public String apiName;

    private SellingType(int type, String apiName) {
        this.type = type;
        this.apiName = apiName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(apiName);
    }

    /**
     * Reads the type and then the API name, matching writeToParcel.
     */
    public SellingType(Parcel in) {
        type = in.readInt();
        apiName = in.readString();
    }

    public static final Creator<SellingType> CREATOR = new Creator<SellingType>() {
        @Override
        public SellingType createFromParcel(Parcel in) {
            return new SellingType(in);
        }

        @Override
        public SellingType[] newArray(int size) {
            return new SellingType[size];
        }
    };

    /**
     * TENDER and PRIVATE_TENDER both map to the tender button. PRIVATE_TREATY and any other type
     * value map to the treaty button.
     */
    public int getRadioButtonId() {
        switch (type) {
            case TENDER:
                return R.id.rb_House_selling_type_tender;
            case PRIVATE_TENDER:
                return R.id.rb_House_selling_type_tender;
            case AUCTION:
                return R.id.rb_House_selling_type_auction;
            case PRIVATE_TREATY:
            default:
                return R.id.rb_House_selling_type_treaty;
        }
    }

    /**
     * A null code returns null. Any other code that is not recognised returns private treaty, for
     * example "foo" gives type 0 with "private-treaty".
     */
    public static SellingType findByApiCode(String apiCode) {
        if (apiCode == null) {
            return null;
        }

        if (apiCode.equals(PRIVATE_TREATY_API_NAME)) {
            return new SellingType(PRIVATE_TREATY, PRIVATE_TREATY_API_NAME);
        }
        if (apiCode.equals(TENDER_API_NAME)) {
            return new SellingType(TENDER, TENDER_API_NAME);
        }
        // This keeps the type as PRIVATE_TENDER (2) but sets apiName to the tender string,
        // "tender".
        if (apiCode.equals(PRIVATE_TENDER_API_NAME)) {
            return new SellingType(PRIVATE_TENDER, TENDER_API_NAME);
        }
        if (apiCode.equals(AUCTION_API_NAME)) {
            return new SellingType(AUCTION, AUCTION_API_NAME);
        }
        return new SellingType(PRIVATE_TREATY, PRIVATE_TREATY_API_NAME);
    }

    /**
     * The tender button always gives TENDER, never PRIVATE_TENDER. Any id other than the three
     * buttons gives private treaty.
     */
    public static SellingType findByRadioButton(int radioButton) {

        switch (radioButton) {
            case R.id.rb_House_selling_type_treaty:
                return new SellingType(PRIVATE_TREATY, PRIVATE_TREATY_API_NAME);
            case R.id.rb_House_selling_type_tender:
                return new SellingType(TENDER, TENDER_API_NAME);
            case R.id.rb_House_selling_type_auction:
                return new SellingType(AUCTION, AUCTION_API_NAME);
        }
        return new SellingType(PRIVATE_TREATY, PRIVATE_TREATY_API_NAME);
    }
}
