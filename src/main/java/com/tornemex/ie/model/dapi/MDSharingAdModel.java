/*
 * Holds one room-sharing ad, adding rent, residents and up to four flat room slots (rent, type,
 * ensuite) to the availability fields inherited from MDAvailableForAdModel. getRooms turns the
 * slots into a Room list on demand. The headline rent is the lowest slot rent, cached in rent and
 * recomputed when a room rent setter raises priceWasUpdated. The available date is parsed from the
 * inherited availableFrom text and cached as a Date. Parcelling writes and reads every field,
 * caches included, in one fixed order after the superclass block.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.R;
import com.tornemex.ie.model.Gender;
import com.tornemex.ie.model.ad.DaftSharingAd;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.SharingAdType;
import com.tornemex.ie.model.searchapi.Room;
import com.tornemex.ie.util.CollectionUtils;
import com.tornemex.ie.util.DateUtilKt;
import com.tornemex.ie.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MDSharingAdModel extends MDAvailableForAdModel implements DaftSharingAd {

    /**
     * Defaults to false; isCouplesAllowed also treats a null value as false.
     */
    private Boolean couplesAllowed = false;
    private Integer sharingAdId;
    private String rentCollectionPeriod;
    private Integer room1Rent;
    private String room1Type;
    private Boolean room1Ensuite;
    private Integer room2Rent;
    private String room2Type;
    private Boolean room2Ensuite;
    private Integer room3Rent;
    private String room3Type;
    private Boolean room3Ensuite;
    private Integer room4Rent;
    private String room4Type;
    private Boolean room4Ensuite;
    private Integer numResidents;
    private Boolean ownerOccupied;
    /**
     * Raw key that getAllowedGender maps through Gender.findByKey.
     */
    public String gender;
    private Integer bedroomNumber;
    /**
     * Cached lowest room rent; 0 counts as not yet computed, so getRent recomputes for as long as
     * it is 0.
     */
    private int rent;
    /**
     * Built lazily from the four room slots by getRooms; it is also parcelled, so a restored
     * object reuses the saved list.
     */
    private List<Room> roomsList;
    /**
     * Raised by setRoom1Rent and setRoom2Rent so that the next getRent recomputes the cached
     * minimum.
     */
    private boolean priceWasUpdated;
    /**
     * Cached parse of availableFrom; it also holds the parcelled value when no date string is
     * present.
     */
    private Date availableFromAsDate;

    public MDSharingAdModel() {

    }

    private void addRoom(Boolean ensuite, Integer rentRoom,
                         String typeRoom) {
        // Slots with a null rent or a rent of 0 or below are skipped, so unused slots never become
        // rooms.
        if (rentRoom != null && rentRoom > 0) {
            // Ensuite maps to 1 unless the flag is explicitly false, so a null flag counts as
            // ensuite; rent 400 with a null flag gives a Room with ensuite 1, while false gives 0.
            Room r = new Room(typeRoom, rentRoom, (ensuite != null && !ensuite) ? 0 : 1);
            roomsList.add(r);
        }
    }

    /**
     * Appends slots 1 to 4 in order, so the room order follows the slot numbers; roomsList must
     * already exist before this runs.
     */
    private void copyRooms() {
        addRoom(getRoom1Ensuite(), getRoom1Rent(), getRoom1Type());
        addRoom(getRoom2Ensuite(), getRoom2Rent(), getRoom2Type());
        addRoom(getRoom3Ensuite(), getRoom3Rent(), getRoom3Type());
        addRoom(getRoom4Ensuite(), getRoom4Rent(), getRoom4Type());
    }

    @Override
    public Integer getAdId() {
        return sharingAdId;
    }

    @Override
    public int getAgreedStringResource() {
        return R.string.let_agreed;
    }

    @Override
    public AdType getAdType() {
        return new SharingAdType();
    }

    @Override
    public Gender getAllowedGender() {
        return Gender.findByKey(gender);
    }

    @Override
    public Date getAvailableDate() {
        // Re-parses on every call while a date string is present; otherwise the last cached or
        // parcelled Date is returned, which may be null.
        if (hasAvailableDate()) {
            availableFromAsDate = DateUtilKt.toDate(availableFrom);
        }
        return availableFromAsDate;
    }

    public Boolean getCouplesAllowed() {
        return couplesAllowed;
    }

    @Override
    public int getDefaultPropertyTypeId() {
        return 1;
    }

    @Override
    public List<String> getFacilities() {
        return getFacilitiesNames();
    }

    /**
     * @return The number of residents (if given).
     */
    public Integer getNumResidents() {
        return numResidents;
    }

    @Override
    public int getNumberOfBedrooms() {
        // Counts the slots with a positive rent, so at most four; rents 500, null, 0, 450 give 2.
        return getRooms() == null ? 0 : getRooms().size();
    }

    @Override
    public int getOccupants() {
        return Utils.intOrZero(getNumResidents());
    }

    public Boolean getOwnerOccupied() {
        return ownerOccupied;
    }

    @Override
    public int getPrice() {
        return getRent();
    }

    @Override
    public int getRent() {
        // Recompute the minimum if rent is unset or a room rent was updated
        if (rent == 0 || priceWasUpdated) {
            // Room 1 at 500 followed by setRoom2Rent(450) raises the flag, so this call yields 450
            // and clears it; with no rents set the result is 0 and the recomputation repeats on
            // each call.
            rent = getLowestRentAmount();
            priceWasUpdated = false;
        }
        return rent;
    }

    @Override
    public String getRentCollectionPeriod() {
        return rentCollectionPeriod;
    }

    public Boolean getRoom1Ensuite() {
        return room1Ensuite;
    }

    public Integer getRoom1Rent() {
        return room1Rent;
    }

    public String getRoom1Type() {
        return room1Type;
    }

    public Boolean getRoom2Ensuite() {
        return room2Ensuite;
    }

    public Integer getRoom2Rent() {
        return room2Rent;
    }

    public String getRoom2Type() {
        return room2Type;
    }

    public Boolean getRoom3Ensuite() {
        return room3Ensuite;
    }

    public Integer getRoom3Rent() {
        return room3Rent;
    }

    public String getRoom3Type() {
        return room3Type;
    }

    public Boolean getRoom4Ensuite() {
        return room4Ensuite;
    }

    public Integer getRoom4Rent() {
        return room4Rent;
    }

    public String getRoom4Type() {
        return room4Type;
    }

    @Override
    public List<Room> getRooms() {
        // An empty list also triggers a rebuild, so an ad with no priced slots rebuilds and finds
        // nothing on every call; a non-empty list, including one from a Parcel, is returned as it
        // is even after room rents change.
        if (CollectionUtils.isNullOrEmpty(roomsList)) {
            // The capacity of 4 matches the number of room slots.
            roomsList = new ArrayList<Room>(4);
            copyRooms();
        }
        return roomsList;
    }

    @Override
    public boolean isCouplesAllowed() {
        Boolean couplesAllowed = getCouplesAllowed();
        return couplesAllowed != null && couplesAllowed;
    }

    @Override
    public boolean isOwnerOccupied() {
        Boolean ownerOccupied = getOwnerOccupied();
        return ownerOccupied != null && ownerOccupied;
    }

    @Override
    public void setAdId(Integer adId) {
        this.sharingAdId = adId;
    }

    public void setRoom1Ensuite(Boolean room1Ensuite) {
        this.room1Ensuite = room1Ensuite;
    }

    public void setRoom1Rent(Integer room1Rent) {
        this.room1Rent = room1Rent;
        // Marks the cached rent stale; the type and ensuite setters leave the flag alone.
        priceWasUpdated = true;
    }

    public void setRoom1Type(String room1Type) {
        this.room1Type = room1Type;
    }

    public void setRoom2Rent(Integer room2Rent) {
        this.room2Rent = room2Rent;
        priceWasUpdated = true;
    }

    public void setRoom2Type(String room2Type) {
        this.room2Type = room2Type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass block goes first, matching the super(in) call in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.sharingAdId);
        dest.writeString(this.rentCollectionPeriod);
        dest.writeValue(this.room1Rent);
        dest.writeString(this.room1Type);
        dest.writeValue(this.room1Ensuite);
        dest.writeValue(this.room2Rent);
        dest.writeString(this.room2Type);
        dest.writeValue(this.room2Ensuite);
        dest.writeValue(this.room3Rent);
        dest.writeString(this.room3Type);
        dest.writeValue(this.room3Ensuite);
        dest.writeValue(this.room4Rent);
        dest.writeString(this.room4Type);
        dest.writeValue(this.room4Ensuite);
        dest.writeValue(this.numResidents);
        dest.writeValue(this.ownerOccupied);
        dest.writeValue(this.couplesAllowed);
        dest.writeString(this.gender);
        dest.writeValue(this.bedroomNumber);
        dest.writeInt(this.rent);
        dest.writeTypedList(this.roomsList);
        // The primitive flag is boxed by writeValue, then read back as a Boolean and unboxed.
        dest.writeValue(this.priceWasUpdated);
        // A null date is written as -1, and the constructor maps -1 back to null.
        dest.writeLong(this.availableFromAsDate != null ? this.availableFromAsDate.getTime() : -1);
    }

    /**
     * Reads in the same order writeToParcel writes, so any change to one side must be mirrored in
     * the other.
     */
    public MDSharingAdModel(Parcel in) {
        super(in);
        this.sharingAdId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rentCollectionPeriod = in.readString();
        this.room1Rent = (Integer) in.readValue(Integer.class.getClassLoader());
        this.room1Type = in.readString();
        this.room1Ensuite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.room2Rent = (Integer) in.readValue(Integer.class.getClassLoader());
        this.room2Type = in.readString();
        this.room2Ensuite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.room3Rent = (Integer) in.readValue(Integer.class.getClassLoader());
        this.room3Type = in.readString();
        this.room3Ensuite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.room4Rent = (Integer) in.readValue(Integer.class.getClassLoader());
        this.room4Type = in.readString();
        this.room4Ensuite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.numResidents = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ownerOccupied = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.couplesAllowed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.gender = in.readString();
        this.bedroomNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rent = in.readInt();
        this.roomsList = in.createTypedArrayList(Room.CREATOR);
        this.priceWasUpdated = (Boolean) in.readValue(Boolean.class.getClassLoader());
        long date = in.readLong();
        this.availableFromAsDate = date == -1 ? null : new Date(date);
    }

    public static final Parcelable.Creator<MDSharingAdModel> CREATOR = new Parcelable.Creator<MDSharingAdModel>() {
        @Override
        public MDSharingAdModel createFromParcel(Parcel source) {
            return new MDSharingAdModel(source);
        }

        @Override
        public MDSharingAdModel[] newArray(int size) {
            return new MDSharingAdModel[size];
        }
    };

    private int getLowestRentAmount(){
        // Starts from room 1's rent, or from the first later set rent if that is unset. Each later
        // room with a set, smaller rent lowers the result; 0 if no rent is set. For example, rents
        // 500, 450, null, 600 give 450. Unlike getRooms, this does not skip rents of 0 or below.
        Integer lowestRent = getRoom1Rent();
        if ((getRoom2Rent() != null) && (lowestRent == null || lowestRent > getRoom2Rent())) {
            lowestRent = getRoom2Rent();
        }
        if ((getRoom3Rent() != null) && (lowestRent == null || lowestRent > getRoom3Rent())) {
            lowestRent = getRoom3Rent();
        }
        if ((getRoom4Rent() != null) && (lowestRent == null || lowestRent > getRoom4Rent())) {
            lowestRent = getRoom4Rent();
        }
        return Utils.intOrZero(lowestRent);
    }

}
