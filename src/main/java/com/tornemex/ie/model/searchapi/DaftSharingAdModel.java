/*
 * Holds one room-sharing ad from the search API, on top of the BER ad it extends. Getters adapt
 * raw API values: int flags become booleans only when equal to 1, the gender key is looked up as a
 * Gender, the bedroom count is the size of the rooms list, and price is the rent. The available
 * date arrives as a long and is turned into a Date when read. That Date is also kept in a
 * transient field, which writeToParcel stores separately. Parcel writes and reads follow the same
 * field order after the superclass part.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.R;
import com.tornemex.ie.model.Gender;
import com.tornemex.ie.model.ad.DaftSharingAd;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.SharingAdType;

import com.tornemex.ie.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.tornemex.ie.util.DateUtilKt;

@SuppressWarnings("UnusedDeclaration")
public class DaftSharingAdModel extends DaftBerAdModel implements DaftSharingAd {

    private List<Room> rooms;
    private int ownerOccupied;
    private int couplesAllowed;
    private int occupants;
    private int availableFor;
    private int singleBeds;
    private int doubleBeds;
    private int twinBeds;
    private int rent;
    private String rentCollectionPeriod;
    private long availableDate;
    /**
     * transient keeps this derived field out of Java serialization and out of Gson's default field
     * mapping. It is refreshed from availableDate in getAvailableDate.
     */
    private transient Date availableDateAsDate;
    private List<String> facilities;
    private int agreed;
    private String gender;

    @Override
    public AdType getAdType() {
        return new SharingAdType();
    }

    @Override
    public int getAgreedStringResource() {
        return R.string.let_agreed;
    }

    @Override
    public int getAvailableFor() {
        return availableFor;
    }

    @Override
    public Gender getAllowedGender() {
        // The raw key is looked up on every call rather than cached.
        return Gender.findByKey(gender);
    }

    @Override
    public Date getAvailableDate() {
        // Only a positive availableDate is converted. For 0 or a negative value the field keeps
        // whatever Date it already held, which may be one restored from a parcel, or null.
        if (hasAvailableDate()) {
            availableDateAsDate = DateUtilKt.toDate(availableDate);
        }

        return availableDateAsDate;
    }

    @Override
    public List<String> getFacilities() {
        return CollectionUtils.nullToEmptyList(facilities);
    }

    public List<String> getFeatures()
    {
        // Sharing ads expose their facilities as features.
        return CollectionUtils.nullToEmptyList(facilities);
    }

    @Override
    public int getNumberOfBedrooms() {
        // Counts the Room entries, so three rooms give 3, and an ad without a rooms list gives 0
        // because getRooms supplies an empty list.
        return getRooms().size();
    }

    @Override
    public int getOccupants() {
        return occupants;
    }

    @Override
    public int getPrice() {
        // For this ad type price and rent are the same value.
        return getRent();
    }

    @Override
    public int getRent() {
        return rent;
    }

    @Override
    public String getRentCollectionPeriod() {
        return rentCollectionPeriod;
    }

    @Override
    public List<Room> getRooms() {
        // Creates and stores an empty list when none is set, so after setRooms(null) the next read
        // also gets a fresh empty list.
        if (rooms == null) {
            rooms = new ArrayList<>();
        }
        return rooms;
    }

    @Override
    public boolean isAgreed() {
        return agreed == 1;
    }

    @Override
    public boolean isCouplesAllowed() {
        return couplesAllowed == 1;
    }

    @Override
    public boolean isOwnerOccupied() {
        return ownerOccupied == 1;
    }

    public void setAgreed(int agreed) {
        this.agreed = agreed;
    }

    public void setAvailableDate(long availableDate) {
        this.availableDate = availableDate;
    }

    public void setAvailableFor(int availableFor) {
        this.availableFor = availableFor;
    }

    public void setCouplesAllowed(int couplesAllowed) {
        this.couplesAllowed = couplesAllowed;
    }

    public void setDoubleBeds(int doubleBeds) {
        this.doubleBeds = doubleBeds;
    }

    public void setFacilities(List<String> facilities) {
        this.facilities = CollectionUtils.copyOrEmpty(facilities);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setOccupants(int occupants) {
        this.occupants = occupants;
    }

    public void setOwnerOccupied(int ownerOccupied) {
        this.ownerOccupied = ownerOccupied;
    }

    public void setRent(int rent) {
        this.rent = rent;
    }

    public void setRentCollectionPeriod(String rentCollectionPeriod) {
        this.rentCollectionPeriod = rentCollectionPeriod;
    }

    public void setRooms(List<Room> rooms) {
        // The caller's list reference is stored as is, so later changes to that list show through
        // getRooms.
        this.rooms = rooms;
    }

    public void setSingleBeds(int singleBeds) {
        this.singleBeds = singleBeds;
    }

    public void setTwinBeds(int twinBeds) {
        this.twinBeds = twinBeds;
    }

    // PARCELABLE IMPLEMENTATION
    public static final Parcelable.Creator<DaftSharingAdModel> CREATOR
            = new Parcelable.Creator<DaftSharingAdModel>() {

        public DaftSharingAdModel createFromParcel(Parcel parcel) {
            return new DaftSharingAdModel(parcel);
        }

        public DaftSharingAdModel[] newArray(int size) {
            return new DaftSharingAdModel[size];
        }
    };

    public DaftSharingAdModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written with writeTypedList and read back with Room.CREATOR at the same position in the
        // Parcel constructor.
        dest.writeTypedList(rooms);
        dest.writeInt(ownerOccupied);
        dest.writeInt(couplesAllowed);
        dest.writeInt(occupants);
        dest.writeInt(availableFor);
        dest.writeInt(singleBeds);
        dest.writeInt(doubleBeds);
        dest.writeInt(twinBeds);
        dest.writeInt(rent);
        dest.writeString(rentCollectionPeriod);
        dest.writeLong(availableDate);
        // The cached Date is written as epoch milliseconds, with -1 standing for null. The
        // constructor turns -1 back into null.
        dest.writeLong(availableDateAsDate != null ? availableDateAsDate.getTime() : -1);
        dest.writeStringList(facilities);
        dest.writeInt(agreed);
        dest.writeString(gender);
    }

    public DaftSharingAdModel(Parcel parcel) {
        super(parcel);
        rooms = parcel.createTypedArrayList(Room.CREATOR);
        ownerOccupied = parcel.readInt();
        couplesAllowed = parcel.readInt();
        occupants = parcel.readInt();
        availableFor = parcel.readInt();
        singleBeds = parcel.readInt();
        doubleBeds = parcel.readInt();
        twinBeds = parcel.readInt();
        rent = parcel.readInt();
        rentCollectionPeriod = parcel.readString();
        availableDate = parcel.readLong();

        // This local shadows the field, hence the this. on the assignment below.
        long availableDateAsDate = parcel.readLong();
        this.availableDateAsDate = availableDateAsDate == -1 ? null : new Date(availableDateAsDate);

        facilities = parcel.createStringArrayList();
        agreed = parcel.readInt();
        gender = parcel.readString();
    }

    /**
     * Zero counts as no date, which matches the default of a long that was never set.
     */
    private boolean hasAvailableDate() {
        return availableDate > 0;
    }
}
