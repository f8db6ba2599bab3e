/*
 * Holds one short-term letting ad, adding bedroom, bathroom and bed counts, a sleeps number and
 * rent to the availability fields inherited from MDAvailableForAdModel. Nullable counts and rent
 * become 0 at the int getters, and when no bedroom count is given it falls back to the sum of the
 * bed counts. The available date is parsed from availableFrom and cached. All fields are parcelled
 * in one fixed order after the superclass block.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.R;
import com.tornemex.ie.model.ad.DaftShortTermAd;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.ShortTermAdType;
import com.tornemex.ie.util.DateUtilKt;
import com.tornemex.ie.util.Utils;

import java.util.Date;
import java.util.List;

public class MDShortTermAdModel extends MDAvailableForAdModel implements DaftShortTermAd {
    private Integer shorttermAdId;
    private Integer bedroomNumber;
    private Integer bathroomNumber;
    private Integer sleepsNumber;
    private Integer singleBeds;
    private Integer doubleBeds;
    private Integer twinBeds;
    private Integer rent;
    private String rentCollectionPeriod;
    /**
     * Cached parse of availableFrom; it also holds the parcelled value when no date string is
     * present.
     */
    private Date availableDateAsDate;

    public MDShortTermAdModel() {

    }

    @Override
    public Integer getAdId() {
        return shorttermAdId;
    }

    @Override
    public int getAgreedStringResource() {
        return R.string.let_agreed;
    }

    @Override
    public AdType getAdType() {
        return new ShortTermAdType();
    }

    @Override
    public Date getAvailableDate() {
        // Re-parses while a date string is present; otherwise returns the cached or restored Date,
        // which may be null.
        if (hasAvailableDate()) {
            availableDateAsDate = DateUtilKt.toDate(availableFrom);
        }
        return availableDateAsDate;
    }

    public Integer getBathroomNumber() {
        return bathroomNumber;
    }

    @Override
    public int getBathrooms() {
        return Utils.intOrZero(getBathroomNumber());
    }

    public Integer getBedroomNumber() {
        // With no bedroom count, the three bed counts are summed with nulls as 0 and stored, so 2
        // single, 1 double and null twin give 3. Once stored the value stays fixed, so later bed
        // changes are not reflected, and this method never returns null.
        if (bedroomNumber == null) {
            int numBeds = Utils.intOrZero(singleBeds) + Utils.intOrZero(doubleBeds)
                    + Utils.intOrZero(twinBeds);
            bedroomNumber = numBeds;
        }
        return bedroomNumber;
    }

    @Override
    public int getBedrooms() {
        return Utils.intOrZero(getBedroomNumber());
    }

    @Override
    public List<String> getFacilities() {
        return getFacilitiesNames();
    }

    @Override
    public int getPrice() {
        return getRent();
    }

    @Override
    public int getRent() {
        // A null rent reads as 0.
        return Utils.intOrZero(rent);
    }

    @Override
    public String getRentCollectionPeriod() {
        return rentCollectionPeriod;
    }

    @Override
    public int getSleepsNumber() {
        return Utils.intOrZero(sleepsNumber);
    }

    @Override
    public void setAdId(Integer adId) {
        this.shorttermAdId = adId;
    }

    public void setRent(Integer rent) {
        this.rent = rent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass block comes first; bedroomNumber is written as currently held, so a sum
        // already computed by getBedroomNumber is saved as if it had been given.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.shorttermAdId);
        dest.writeValue(this.bedroomNumber);
        dest.writeValue(this.bathroomNumber);
        dest.writeValue(this.sleepsNumber);
        dest.writeValue(this.singleBeds);
        dest.writeValue(this.doubleBeds);
        dest.writeValue(this.twinBeds);
        dest.writeValue(this.rent);
        dest.writeString(this.rentCollectionPeriod);
        // A null date travels as -1 and is read back as null.
        dest.writeLong(this.availableDateAsDate != null ? this.availableDateAsDate.getTime() : -1);
    }

    /**
     * Reads fields in the order writeToParcel writes them, so both sides must change together.
     */
    public MDShortTermAdModel(Parcel in) {
        super(in);
        this.shorttermAdId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bedroomNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bathroomNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sleepsNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.singleBeds = (Integer) in.readValue(Integer.class.getClassLoader());
        this.doubleBeds = (Integer) in.readValue(Integer.class.getClassLoader());
        this.twinBeds = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rent = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rentCollectionPeriod = in.readString();
        long date = in.readLong();
        this.availableDateAsDate = date == -1 ? null : new Date(date);
    }

    public static final Parcelable.Creator<MDShortTermAdModel> CREATOR = new Parcelable.Creator<MDShortTermAdModel>() {
        @Override
        public MDShortTermAdModel createFromParcel(Parcel source) {
            return new MDShortTermAdModel(source);
        }

        @Override
        public MDShortTermAdModel[] newArray(int size) {
            return new MDShortTermAdModel[size];
        }
    };
}
