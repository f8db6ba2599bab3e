/*
 * New-home development ad model that Gson builds and that is parcelled between Android components.
 * Its price is not stored directly but derived from the list of units.
 * getLowestAndHighestUnitPrice computes and caches a {lowest, highest} pair, getPrice returns the
 * lowest, and getPriceTypesAvailable classifies the pair into a price-type code that is also
 * cached. Both caches are written to the parcel, so a restored instance reuses them instead of
 * recomputing. Units can be added with addUnits, and availability is a raw long converted to a
 * Date on demand.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;

import com.tornemex.ie.R;
import com.tornemex.ie.model.BerModel;
import com.tornemex.ie.model.NewHomeUnit;
import com.tornemex.ie.model.ad.DaftNewHomeAd;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.NewHomeAdType;

import com.tornemex.ie.util.CollectionUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DaftNewHomeAdModel extends DaftAdModel implements DaftNewHomeAd {

	public static final Creator<DaftNewHomeAdModel> CREATOR = new Creator<DaftNewHomeAdModel>() {
		@Override
		public DaftNewHomeAdModel createFromParcel(Parcel inParcel) {
			return new DaftNewHomeAdModel(inParcel);
		}

		@Override
		public DaftNewHomeAdModel[] newArray(int size) {
			return new DaftNewHomeAdModel[size];
		}
	};

	private String developerInfo;
	private String developerName;
	private String location;
	private int unitsAvailable;
	private int unitsTotal;
	@SerializedName("viewing")
	private List<Viewing> viewingsList;
	/**
	 * Cached {lowest, highest} unit price. It is null until first computed, and is restored from
	 * the parcel when it was written there.
	 */
	private int[] lowestAndHighestPrices;
	private List<NewHomeUnit> units;
	private long availableDate;
	private Date availableDateAsDate;
	private List<String> features = new ArrayList<String>();
	/**
	 * -1 means the price type has not been computed yet.
	 */
	private int newHomePriceType = -1;

	private VirtualTour virtualTour;


	/**
	 * Needs a non-empty units list, since it reads the first element; callers check hasUnits
	 * first. A zero price never becomes the lowest unless every price is zero, and a single
	 * distinct price yields a highest of 0. For prices 0, 200, 150, lowest goes 0, then 200, then
	 * 150, and highest ends at 200, giving {150, 200}. For prices 300, 300 the result is {300, 0}.
	 */
	private int[] getLowestAndHighestPricesFromUnits() {

		int lowestValue = units.get(0).price;
		int highestValue = lowestValue;
		for (NewHomeUnit unit : units) {
			int currentPrice = unit.price;
			if (currentPrice != 0 && (lowestValue == 0 || currentPrice < lowestValue)) {
				lowestValue = currentPrice;
			}
			if (currentPrice > highestValue) {
				highestValue = currentPrice;
			}
		}

		int[] lowestAndHighestPrices = {
			lowestValue,
			lowestValue == highestValue ? 0 : highestValue
		};

		return lowestAndHighestPrices;
	}

	public DaftNewHomeAdModel() {
	}

	@Override
	public int getAgreedStringResource() {
		return R.string.sale_agreed;
	}

	@Override
	public AdType getAdType() {
		return new NewHomeAdType();
	}

	@Override
	public BerModel getBerModel() {
		// New-home ads carry no BER model here, so callers receive null.
		return null;
	}

	@Override
	public String getDeveloperInfo() {
		return developerInfo;
	}

	@Override
	public String getDeveloperName() {
		return developerName;
	}

	@Override
	public List<String> getFeatures() {
		// A null list, for instance one set by Gson or read back from a parcel, is replaced with a
		// new empty list kept in the field. The list returned is therefore the stored one.
		if(features == null) {
			features = new ArrayList<String>();
		}
		return features;
	}

	@Override
	public String getLocation() {
		return location;
	}

	@Override
    public int[] getLowestAndHighestUnitPrice() {
		// Computed once and then reused; an ad with no units gets {0, 0}.
		if(lowestAndHighestPrices != null) {
			return lowestAndHighestPrices;
		}
        else {
            if(hasUnits()) {
                lowestAndHighestPrices = getLowestAndHighestPricesFromUnits();
            }
            else {
                lowestAndHighestPrices = new int[]{0,0};
            }
        }
		return lowestAndHighestPrices;
	}

	@Override
	public int getPrice() {
		return getLowestAndHighestUnitPrice()[0];
	}

	@Override
	public int getPriceTypesAvailable() {
		// Examples: {150, 200} gives 0, {300, 0} gives 1, {0, 500} gives 2 and {0, 0} gives 3. The
		// result is stored, so later calls skip the classification.
		if(newHomePriceType == -1) {
			int lowestAndHighest[] = getLowestAndHighestUnitPrice();
			int lowestPrice = lowestAndHighest[0];
			int highestPrice = lowestAndHighest[1];
			// 0: price range, 1: single price, 2: highest price only, 3: no price
			if(lowestPrice > 0) {
				newHomePriceType = highestPrice <= 0 ? 1 : 0;
			}
			else if(highestPrice > 0) {
				newHomePriceType = 2;
			}
			else {
				newHomePriceType = 3;
			}
		}

		return newHomePriceType;
	}

	@Override
	public List<NewHomeUnit> getUnits() {
		return CollectionUtils.nullToEmptyList(units);
	}

	@Override
	public List<Viewing> getViewingsList() {
		return CollectionUtils.nullToEmptyList(viewingsList);
	}

	@Override
	public int getUnitsAvailable() {
		return unitsAvailable;
	}

	@Override
	public boolean hasUnits() {
		return CollectionUtils.isNotEmpty(this.units);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeIntArray(this.lowestAndHighestPrices);
		dest.writeString(location);
		dest.writeString(this.developerName);
		dest.writeString(this.developerInfo);
		dest.writeInt(this.unitsAvailable);
		dest.writeInt(unitsTotal);
		dest.writeTypedList(units);
		dest.writeTypedList(viewingsList);
		dest.writeStringList(this.features);
		dest.writeLong(availableDate);
		// -1 encodes a null Date, and the Parcel constructor maps it back to null.
		dest.writeLong(availableDateAsDate != null ? availableDateAsDate.getTime() : -1);
		dest.writeInt(newHomePriceType);
		dest.writeParcelable(virtualTour, 0);
	}

	/**
	 * Reads mirror writeToParcel in order and type, after the superclass fields.
	 */
	public DaftNewHomeAdModel(Parcel in) {
		super(in);
		this.lowestAndHighestPrices = in.createIntArray();
		this.location = in.readString();
		this.developerName = in.readString();
		this.developerInfo = in.readString();
		this.unitsAvailable = in.readInt();
		this.unitsTotal = in.readInt();
		this.units = in.createTypedArrayList(NewHomeUnit.CREATOR);
		this.viewingsList = in.createTypedArrayList(Viewing.CREATOR);
		this.features = in.createStringArrayList();
		this.availableDate = in.readLong();
		long tmpAvailableDateAsDate = in.readLong();
		this.availableDateAsDate = tmpAvailableDateAsDate == -1 ? null : new Date(tmpAvailableDateAsDate);
		this.newHomePriceType = in.readInt();
		this.virtualTour = in.readParcelable(VirtualTour.class.getClassLoader());
	}

	public Date getAvailableDate() {
		// Recomputed from availableDate whenever it is positive. Otherwise the cached or parcelled
		// Date is returned, which may be null.
		if (hasAvailableDate()) availableDateAsDate = com.tornemex.ie.util.DateUtilKt.toDate(availableDate);
		return availableDateAsDate;
	}

	private boolean hasAvailableDate() {
		return availableDate > 0;
	}

	@Override
	public boolean isAgreed() {
		return false;
	}

	public void setDeveloperInfo(String developerInfo) {
		this.developerInfo = developerInfo;
	}

	public void setDeveloperName(String developerName) {
		this.developerName = developerName;
	}

	@Override
	public boolean hasVirtualTour() {
		return virtualTour != null;
	}

	@Override
	public VirtualTour getVirtualTour() {
		return virtualTour;
	}

	public void setVirtualTour(VirtualTour virtualTour) {
		this.virtualTour = virtualTour;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setUnitsAvailable(int unitsAvailable) {
		this.unitsAvailable = unitsAvailable;
	}

	public void setUnitsTotal(int unitsTotal) {
		this.unitsTotal = unitsTotal;
	}


	/**
	 * The first call copies the given list into a new ArrayList; later calls append to the
	 * existing one, keeping duplicates.
	 */
	public void addUnits(List<NewHomeUnit> units) {
		if (this.units == null) this.units = new ArrayList<NewHomeUnit>(units);
		else this.units.addAll(units);
	}
}
