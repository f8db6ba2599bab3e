/*
 * Turns a placed advert model into a PlacedAds summary for display. createPlacedAds picks a branch
 * by the model's numeric ad-type identifier and casts the model to the matching subclass to read
 * its state string. It then combines localized description and short-name strings with a new
 * ad-type object and the status that toMyAdsStatus derives from that state.
 */
package com.tornemex.ie.ui.myadverts;

import android.content.res.Resources;

import com.tornemex.ie.R;
import com.tornemex.ie.api.mdapi.response.PlacedAds;
import com.tornemex.ie.model.MyAdsStatus;
import com.tornemex.ie.model.adtypes.CommercialAdType;
import com.tornemex.ie.model.adtypes.NewHomeAdType;
import com.tornemex.ie.model.adtypes.ParkingAdType;
import com.tornemex.ie.model.adtypes.RentalAdType;
import com.tornemex.ie.model.adtypes.SaleAdType;
import com.tornemex.ie.model.adtypes.SharingAdType;
import com.tornemex.ie.model.adtypes.ShortTermAdType;
import com.tornemex.ie.model.dapi.MDAdModel;
import com.tornemex.ie.model.dapi.MDCommercialAdModel;
import com.tornemex.ie.model.dapi.MDNewHomeAdModel;
import com.tornemex.ie.model.dapi.MDParkingAdModel;
import com.tornemex.ie.model.dapi.MDRentalAdModel;
import com.tornemex.ie.model.dapi.MDSaleAdModel;
import com.tornemex.ie.model.dapi.MDSharingAdModel;
import com.tornemex.ie.model.dapi.MDShortTermAdModel;

/**
 * Declared abstract and holding only static methods, so it is used without creating an instance.
 */
public abstract class PlacedAdsFactory {

    /**
     * Each branch assumes that the model's runtime class matches its identifier: a model that
     * reports 2 but is not an MDRentalAdModel throws ClassCastException. An identifier without a
     * case, such as 7 or 8, returns null. An unrecognised state still yields a PlacedAds, with a
     * null status.
     */
    public static PlacedAds createPlacedAds(Resources resources, MDAdModel mdAdModel) {
        // ad type identifiers: 1 sale, 2 rental, 3 sharing, 4 parking, 5 commercial, 6 short term, 9 new home
        switch (mdAdModel.getAdType().getAdTypeIdentifier()) {
            case 1: {
                MDSaleAdModel saleAdModel = (MDSaleAdModel) mdAdModel;
                String saleState = saleAdModel.getState();
                return new PlacedAds(
                        resources.getString(R.string.placed_sale_ad_desc),
                        new SaleAdType(),
                        toMyAdsStatus(saleState),
                        resources.getString(R.string.placed_sale_ad_short_name));
            }
            case 2: {
                MDRentalAdModel rentalAdModel = (MDRentalAdModel) mdAdModel;
                String rentalState = rentalAdModel.getState();
                return new PlacedAds(
                        resources.getString(R.string.placed_rental_ad_desc),
                        new RentalAdType(),
                        toMyAdsStatus(rentalState),
                        resources.getString(R.string.placed_rental_ad_short_name));
            }
            // Case order has no effect in a switch, so 9 sitting between 2 and 6 changes nothing.
            case 9: {
                MDNewHomeAdModel newHomeAdModel = (MDNewHomeAdModel) mdAdModel;
                String newHomeState = newHomeAdModel.getState();
                return new PlacedAds(
                        resources.getString(R.string.placed_new_development_ad_desc),
                        new NewHomeAdType(),
                        toMyAdsStatus(newHomeState),
                        resources.getString(R.string.placed_new_development_ad_short_name));
            }
            case 6: {
                MDShortTermAdModel shortTermAdModel = (MDShortTermAdModel) mdAdModel;
                String shortTermState = shortTermAdModel.getState();
                return new PlacedAds(
                        resources.getString(R.string.placed_shortterm_ad_desc),
                        new ShortTermAdType(),
                        toMyAdsStatus(shortTermState),
                        resources.getString(R.string.placed_shortterm_ad_short_name));
            }
            case 3: {
                MDSharingAdModel sharingAdModel = (MDSharingAdModel) mdAdModel;
                String sharingState = sharingAdModel.getState();
                return new PlacedAds(
                        resources.getString(R.string.placed_sharing_ad_desc),
                        new SharingAdType(),
                        toMyAdsStatus(sharingState),
                        resources.getString(R.string.placed_sharing_ad_short_name));
            }
            case 4: {
                MDParkingAdModel parkingAdModel = (MDParkingAdModel) mdAdModel;
                String parkingState = parkingAdModel.getState();
                return new PlacedAds(
                        resources.getString(R.string.placed_parking_ad_desc),
                        new ParkingAdType(),
                        toMyAdsStatus(parkingState),
                        resources.getString(R.string.placed_parking_ad_short_name));
            }
            case 5: {
                MDCommercialAdModel commercialAdModel = (MDCommercialAdModel) mdAdModel;
                String commercialState = commercialAdModel.getState();
                return new PlacedAds(
                        resources.getString(R.string.placed_commercial_ad_desc),
                        new CommercialAdType(),
                        toMyAdsStatus(commercialState),
                        resources.getString(R.string.placed_commercial_ad_short_name));
            }
            default:
                return null;
        }
    }

    /**
     * Matches the state exactly and case-sensitively: "paused" gives inactive, while "Paused" or
     * any unknown text gives null. A null argument throws NullPointerException, because switching
     * on a null String does.
     */
    public static MyAdsStatus toMyAdsStatus(String mdTypeStatus) {
        switch (mdTypeStatus) {
            case "live":
                return MyAdsStatus.active;
            case "paused":
                return MyAdsStatus.inactive;
            case "pending":
                return MyAdsStatus.pending;
            case "archived":
                return MyAdsStatus.archived;
            default:
                return null;
        }
    }
}
