/*
 * Rental ad model that inherits BER handling from DaftBerAdModel; Gson fills it, and it is passed
 * between Android components as a Parcelable. The price equals the rent, features and facilities
 * share one list, and the bedroom count falls back to a sum of bed counts. Availability is a raw
 * long turned into a Date on demand, and the agreed flag is an int where only 1 means agreed.
 * writeToParcel and the Parcel constructor must keep the same field order after the superclass
 * chain.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;

import com.tornemex.ie.R;
import com.tornemex.ie.model.ad.DaftRentalAd;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.RentalAdType;

import com.tornemex.ie.util.CollectionUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class DaftRentalAdModel extends DaftBerAdModel implements DaftRentalAd {

	public static final Creator<DaftRentalAdModel> CREATOR = new Creator<DaftRentalAdModel>() {
		@Override
		public DaftRentalAdModel createFromParcel(Parcel inParcel) {
			return new DaftRentalAdModel(inParcel);
		}

		@Override
		public DaftRentalAdModel[] newArray(int size) {
			return new DaftRentalAdModel[size];
		}
	};

	private int furnished;
	private int leaseLength;
	private int singleBeds;
	private int doubleBeds;
	private int twinBeds;
	private int rent;
	private String rentCollectionPeriod;
	private long availableDate;
	/**
	 * Transient, so Gson skips it. It caches the Date made from availableDate and is carried
	 * through parcels.
	 */
	private transient Date availableDateAsDate;
	private int bedrooms;
	private int bathrooms;
	private List<String> facilities;
	private int agreed;
	@SerializedName("viewing")
	private List<Viewing> viewingsList;

	public DaftRentalAdModel() {
	}

	@Override
	public int getAgreedStringResource() {
		return R.string.let_agreed;
	}

	@Override
	public AdType getAdType() {
		return new RentalAdType();
	}

	@Override
	public int getBathrooms() {
		return bathrooms;
	}

	@Override
	public int getBedrooms() {
		// A zero bedroom count is replaced by the bed total and stored; for example, 1 single, 2
		// double and 0 twin beds give 3. If that sum is also 0, it is recomputed on each call.
		if(bedrooms == 0) {
			bedrooms = singleBeds + doubleBeds + twinBeds;
		}
		return bedrooms;
	}

	public int getDoubleBeds() {
		return doubleBeds;
	}

	@Override
	public int getFurnished() {
		return furnished;
	}

	@Override
	public int getLeaseLength() {
		return leaseLength;
	}

	@Override
	public int getRent() {
		return this.rent;
	}

	@Override
	public int getPrice() {
		return getRent();
	}

	@Override
	public String getRentCollectionPeriod() {
		return rentCollectionPeriod;
	}

	public int getSingleBeds() {
		return singleBeds;
	}

	public int getTwinBeds() {
		return twinBeds;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.furnished);
		dest.writeInt(this.leaseLength);
		dest.writeInt(this.singleBeds);
		dest.writeInt(this.doubleBeds);
		dest.writeInt(this.twinBeds);
		dest.writeInt(rent);
		dest.writeString(rentCollectionPeriod);
		dest.writeLong(availableDate);
		dest.writeLong(availableDateAsDate != null ? availableDateAsDate.getTime() : -1);
		// Written as currently stored, including any count getBedrooms has already derived, so a
		// parcelled copy keeps that value.
		dest.writeInt(bedrooms);
		dest.writeInt(bathrooms);
		dest.writeStringList(this.facilities);
		dest.writeInt(this.agreed);
		dest.writeTypedList(this.viewingsList);
	}

	public DaftRentalAdModel(Parcel in) {
		super(in);
		this.furnished = in.readInt();
		this.leaseLength = in.readInt();
		this.singleBeds = in.readInt();
		this.doubleBeds = in.readInt();
		this.twinBeds = in.readInt();
		this.rent = in.readInt();
		this.rentCollectionPeriod = in.readString();
		this.availableDate = in.readLong();
		// -1 marks a null Date, matching the -1 that writeToParcel uses when the date is missing.
		long tmpAvailableDateAsDate = in.readLong();
		this.availableDateAsDate = tmpAvailableDateAsDate == -1 ? null : new Date(tmpAvailableDateAsDate);
		this.bedrooms = in.readInt();
		this.bathrooms = in.readInt();
		this.facilities = in.createStringArrayList();
		this.agreed = in.readInt();
		this.viewingsList = in.createTypedArrayList(Viewing.CREATOR);
	}

	@Override
	public List<String> getFacilities() {
		return CollectionUtils.nullToEmptyList(facilities);
	}

	@Override
	public List<Viewing> getViewingsList() {
		return CollectionUtils.nullToEmptyList(viewingsList);
	}

	public void setFacilities(List<String> facilities) {
		this.facilities = CollectionUtils.copyOrEmpty(facilities);
	}

	@Override
	public List<String> getFeatures() {
		// Returns the facilities list, so for rentals features and facilities are the same data.
		return CollectionUtils.nullToEmptyList(facilities);
	}

	@Override
	public Date getAvailableDate() {
		// Recomputed while availableDate is positive. Otherwise the cached or parcelled Date is
		// returned, which may be null.
		if (hasAvailableDate()) availableDateAsDate = com.tornemex.ie.util.DateUtilKt.toDate(availableDate);
		return availableDateAsDate;
	}

	@Override
	public boolean isStudio() {
		// The case-sensitive equals is called on the property type. A null property type therefore
		// throws NullPointerException, and "Studio" does not match.
		return getPropertyType().equals("studio");
	}

	private boolean hasAvailableDate() {
		// Zero or negative timestamps count as no availability date.
		return availableDate > 0;
	}

	@Override
	public boolean supportsTextLinkAd() {
		// Rentals always opt in to text link ads.
		return true;
	}

	@Override
	public boolean isAgreed() {
		return agreed == 1;
	}

	public void setRent(int rent) {
		this.rent = rent;
	}

	public void setRentCollectionPeriod(String rentCollectionPeriod) {
		this.rentCollectionPeriod = rentCollectionPeriod;
	}

	public void setAvailableDate(long availableDate) {
		this.availableDate = availableDate;
	}

	public void setAgreed(int agreed) {
		this.agreed = agreed;
	}

	public void setSingleBeds(int singleBeds) {
		this.singleBeds = singleBeds;
	}

	public void setDoubleBeds(int doubleBeds) {
		this.doubleBeds = doubleBeds;
	}

	public void setTwinBeds(int twinBeds) {
		this.twinBeds = twinBeds;
	}

	public void setFurnished(int furnished) {
		this.furnished = furnished;
	}

	public void setBathrooms(int bathrooms) {
		this.bathrooms = bathrooms;
	}

	public void setLeaseLength(int leaseLength) {
		this.leaseLength = leaseLength;
	}
}
