/*
 * Holds one ad id for each of seven ad categories: sale, rental, sharing, commercial, holiday
 * home, new home and parking. addAd fills a slot from an AdType's numeric identifier, and the
 * getters read the slots back. Each slot keeps only the last id given for its type, and a slot
 * that was never set reads as 0. clone returns a separate holder with the same seven values.
 */
package com.tornemex.ie.api.jobs.adviews;

import com.tornemex.ie.model.adtypes.AdType;

public class AdViewsModel implements Cloneable {

    private int saleAdId;
    private int rentalAdId;
    private int sharingAdId;
    private int commercialAdId;
    private int holidayHomeAdId;
    private int newHomeAdId;
    private int parkingAdId;

    /**
     * Picks the slot from the identifier: an AdType with identifier 2 writes rentalAdId, and one
     * with 9 writes newHomeAdId. Identifiers 7, 8 and any other unlisted value match no case, so
     * the call leaves every slot as it was and does not throw.
     */
    public void addAd(AdType adType, int adId) {
        switch (adType.getAdTypeIdentifier()) {
            case 2:
                rentalAdId = adId;
                break;
            case 1:
                saleAdId = adId;
                break;
            case 4:
                parkingAdId = adId;
                break;
            case 5:
                commercialAdId = adId;
                break;
            case 6:
                holidayHomeAdId = adId;
                break;
            case 3:
                sharingAdId = adId;
                break;
            case 9:
                newHomeAdId = adId;
                break;
        }
    }

    public int getCommercialAdId() {
        return commercialAdId;
    }

    public int getHolidayHomeAdId() {
        return holidayHomeAdId;
    }

    public int getNewHomeAdId() {
        return newHomeAdId;
    }

    public int getParkingAdId() {
        return parkingAdId;
    }

    public int getRentalAdId() {
        return rentalAdId;
    }

    public int getSaleAdId() {
        return saleAdId;
    }

    public int getSharingAdId() {
        return sharingAdId;
    }

    /**
     * Every field is a primitive int, so the shallow copy from super.clone is already independent
     * of this object; the catch branch builds the same copy field by field.
     */
    @Override
    public AdViewsModel clone() {
        try {
            return (AdViewsModel) super.clone();
        } catch (CloneNotSupportedException e) {
            AdViewsModel adViewsModel = new AdViewsModel();
            adViewsModel.saleAdId = this.getSaleAdId();
            adViewsModel.rentalAdId = this.getRentalAdId();
            adViewsModel.sharingAdId = this.getSharingAdId();
            adViewsModel.commercialAdId = this.getCommercialAdId();
            adViewsModel.holidayHomeAdId = this.getHolidayHomeAdId();
            adViewsModel.newHomeAdId = this.getNewHomeAdId();
            adViewsModel.parkingAdId = this.getParkingAdId();
            return adViewsModel;
        }
    }
}
