/*
 * Builds an ArchivedInactiveAdsUiStructure for an archived or otherwise inactive ad.
 * createStructure first sets the deactivation date line, then dispatches on the ad type identifier
 * to one private populator. That populator casts the MDAdModel to its concrete model and fills the
 * badge, price, address, views, days-left and thumbnail fields. The populators share the public
 * helpers at the end of the class; unlike MyAdsUiFactory, these use "-" as the views fallback and
 * the archive date for days left. Everything is static, and each createStructure call returns a
 * fresh structure.
 */
package com.tornemex.ie.ui.myadverts.archivedads.adapter;

import android.content.res.Resources;
import android.view.View;

import com.tornemex.ie.R;
import com.tornemex.ie.constants.Constants;
import com.tornemex.ie.model.ModelUtils;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.dapi.MDAdModel;
import com.tornemex.ie.model.dapi.MDCommercialAdModel;
import com.tornemex.ie.model.dapi.MDNewHomeAdModel;
import com.tornemex.ie.model.dapi.MDParkingAdModel;
import com.tornemex.ie.model.dapi.MDRentalAdModel;
import com.tornemex.ie.model.dapi.MDSaleAdModel;
import com.tornemex.ie.model.dapi.MDSharingAdModel;
import com.tornemex.ie.model.dapi.MDShortTermAdModel;
import com.tornemex.ie.model.dapi.Stats;
import com.tornemex.ie.ui.adapters.utils.DetailAdapterUtils;
import com.tornemex.ie.ui.adapters.utils.PriceUtils;
import com.tornemex.ie.ui.myadverts.MyAdsThumbNailUtils;
import com.tornemex.ie.util.AvailableForUtilKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public abstract class ArchivedInactiveAdsUiFactory{
    /**
     * The ad's state and ad type must be non-null, since methods are called on both.
     */
    public static ArchivedInactiveAdsUiStructure createStructure(Resources resources, MDAdModel archivedModel){
        ArchivedInactiveAdsUiStructure structure = new ArchivedInactiveAdsUiStructure();

        Long dateInSeconds;
        // Archived ads show when they were archived; any other state shows the end date. The
        // chosen Long is unboxed in the multiplication below, so it must not be null.
        if (archivedModel.getState().equals("archived")){
            dateInSeconds = archivedModel.getArchiveDate();
        } else {
            dateInSeconds = archivedModel.getEndDate();
        }
        // Seconds are multiplied by 1000 because Date takes milliseconds. The dd.MM.yyyy text, in
        // Constants.locale, fills the placeholder of the deactivate-date resource string.
        Date date = new Date(dateInSeconds * 1000);
        DateFormat df2 = new SimpleDateFormat("dd.MM.yyyy", Constants.locale);
        structure.deactivateDateText = String.format(resources.getString(R.string.archived_ad_deactivate_date), df2.format(date));

        // Identifiers 9, 6, 2, 3, 5 and 4 select the new-home, short-stay, rental, sharing,
        // commercial and parking populators. Any other value falls through to the sale populator,
        // whose cast then requires an MDSaleAdModel.
        switch (archivedModel.getAdType().getAdTypeIdentifier()) {
            case 9:
                populateNewHomeStructure(resources, structure, archivedModel);
                break;
            case 6:
                populateShortStayRentalStructure(resources, structure, archivedModel);
                break;
            case 2:
                populateRentalStructure(resources, structure, archivedModel);
                break;
            case 3:
                populateSharingStructure(resources, structure, archivedModel);
                break;
            case 5:
                populateCommercialStructure(resources, structure, archivedModel);
                break;
            case 4:
                populateParkingStructure(resources, structure, archivedModel);
                break;
            default:
                populateSaleStructure(resources, structure, archivedModel);
                break;
        }

        return structure;
    }

    /**
     * The price text comes from PriceUtils.formatCommercialPrice. The cast requires an
     * MDCommercialAdModel.
     */
    private static void populateCommercialStructure(Resources resources, ArchivedInactiveAdsUiStructure structure, MDAdModel commercialAdModel){
        MDCommercialAdModel commercialModel = (MDCommercialAdModel) commercialAdModel;
        Stats stats = commercialModel.getStats();

        if (commercialModel.getContractType() == 3) {
            // Only the part before ':' is shown for this contract type.
            String priceText = PriceUtils.formatCommercialPrice(resources, commercialModel);
            // "X:Y" splits into ["X","Y"] and shows "X"; text with no ':' yields one element and
            // is shown whole.
            String[] priceLines = priceText.split(":");
            if (priceLines.length > 1) {
                structure.priceText =  priceLines[0];
            } else {
                structure.priceText =  priceText;
            }
        } else {
            structure.priceText =  PriceUtils.formatCommercialPrice(resources, commercialModel);
        }

        // Only a positive rent shows the rent-period detail; otherwise both detail fields keep the
        // values the structure already holds.
        if (commercialModel.getRent() > 0) {
            structure.priceDetailVisibility = View.VISIBLE;
            structure.priceDetailText = DetailAdapterUtils.INSTANCE.getRentPeriodSuffix(resources, commercialModel.getRentCollectionPeriod());
        }

        structure.viewsText = getViewsText(stats);
        structure.addressLineOne = getAddressLine(commercialModel);
        structure.addressLineTwo = getAreaAndLocation(commercialModel);
        structure.thumbnailUrl = MyAdsThumbNailUtils.Companion.getThumbnailUrl(commercialModel.getMedia());
        structure.badgeResId = R.drawable.badge_commercial;
        structure.daysRemainingText = getDaysLeft(resources, commercialModel);
        commercialModel.getCurrencySymbol();
    }

    private static void populateParkingStructure(Resources resources, ArchivedInactiveAdsUiStructure structure, MDAdModel parkingModelAd){
        MDParkingAdModel parkingModel = (MDParkingAdModel) parkingModelAd;
        Stats stats = parkingModel.getStats();

        structure.addressLineOne = getAddressLine(parkingModel);
        structure.addressLineTwo = getAreaAndLocation(parkingModel);
        // Rent wins when non-zero, otherwise the sale price is used: rent 0 and price 150 formats
        // 150, while rent 80 formats 80 whatever the price.
        structure.priceText = ModelUtils.formatPrice(parkingModel.getRent() == 0 ?
                        parkingModel.getPrice() :
                        parkingModel.getRent(),
                parkingModel.getCurrencySymbol(),
                false);
        structure.viewsText = getViewsText(stats);
        structure.daysRemainingText = getDaysLeft(resources, parkingModel);
        structure.thumbnailUrl = MyAdsThumbNailUtils.Companion.getThumbnailUrl(parkingModel.getMedia());
        structure.badgeResId = R.drawable.badge_parking;

        parkingModel.getCurrencySymbol();
        // Only a property type of exactly "rental" adds the rent-period detail; a null or
        // different type leaves the detail fields unset.
        if (parkingModel.getPropertyType() != null && parkingModel.getPropertyType().equals("rental")){
            structure.priceDetailVisibility = View.VISIBLE;
            structure.priceDetailText = DetailAdapterUtils.INSTANCE.getRentPeriodSuffix(resources, parkingModel.getRentCollectionPeriod());
        }
    }

    /**
     * Sharing ads always show the rent-period detail, with the price built by
     * PriceUtils.formatSharingPrice.
     */
    private static void populateSharingStructure(Resources resources, ArchivedInactiveAdsUiStructure structure, MDAdModel sharingModelAd){
        MDSharingAdModel sharingModel = (MDSharingAdModel) sharingModelAd;
        Stats stats = sharingModel.getStats();
        structure.badgeResId = R.drawable.badge_sharing;
        structure.addressLineOne = getAddressLine(sharingModel);
        structure.addressLineTwo = getAreaAndLocation(sharingModel);
        structure.priceText =  PriceUtils.formatSharingPrice(resources, sharingModel);
        structure.priceDetailVisibility = View.VISIBLE;
        structure.priceDetailText = DetailAdapterUtils.INSTANCE.getRentPeriodSuffix(resources, sharingModel.getRentCollectionPeriod());
        sharingModel.getCurrencySymbol();
        structure.viewsText = getViewsText(stats);
        structure.daysRemainingText = getDaysLeft(resources, sharingModel);

        structure.thumbnailUrl = MyAdsThumbNailUtils.Companion.getThumbnailUrl(sharingModel.getMedia());
    }

    /**
     * Short-stay ads format the rent and always show the rent-period detail, in the same way as
     * rentals, but with the holiday-homes badge.
     */
    private static void populateShortStayRentalStructure(Resources resources, ArchivedInactiveAdsUiStructure structure, MDAdModel shortStayRentalModelAd) {
        MDShortTermAdModel shortTermAdModel = (MDShortTermAdModel) shortStayRentalModelAd;
        Stats stats = shortTermAdModel.getStats();
        structure.daysRemainingText = getDaysLeft(resources, shortTermAdModel);

        structure.thumbnailUrl = MyAdsThumbNailUtils.Companion.getThumbnailUrl(shortTermAdModel.getMedia());

        structure.addressLineOne = getAddressLine(shortTermAdModel);
        structure.addressLineTwo = getAreaAndLocation(shortTermAdModel);
        structure.viewsText = getViewsText(stats);

        structure.priceText = ModelUtils.formatPrice(shortTermAdModel.getRent(),
                shortTermAdModel.getCurrencySymbol(),
                false);

        structure.priceDetailVisibility = View.VISIBLE;

        structure.priceDetailText = DetailAdapterUtils.INSTANCE.getRentPeriodSuffix(resources, shortTermAdModel.getRentCollectionPeriod());
        structure.badgeResId = R.drawable.badge_holiday_homes;
        shortTermAdModel.getCurrencySymbol();
    }

    /**
     * New-home ads take their price text from PriceUtils.formatNewHomePrice and set no price
     * detail fields.
     */
    private static void populateNewHomeStructure(Resources resources, ArchivedInactiveAdsUiStructure structure, MDAdModel newHomeModelAd) {
        MDNewHomeAdModel newHomeModel = (MDNewHomeAdModel) newHomeModelAd;
        Stats stats = newHomeModel.getStats();
        structure.badgeResId = R.drawable.badge_new_homes;
        structure.priceText =  PriceUtils.formatNewHomePrice(resources, newHomeModel);
        structure.addressLineOne = getAddressLine(newHomeModel);
        structure.addressLineTwo = getAreaAndLocation(newHomeModel);
        structure.daysRemainingText = getDaysLeft(resources, newHomeModel);
        structure.thumbnailUrl = MyAdsThumbNailUtils.Companion.getThumbnailUrl(newHomeModel.getMedia());

        structure.viewsText = getViewsText(stats);
        newHomeModel.getCurrencySymbol();
    }

    /**
     * Fills the same fields as the rental populator in MyAdsUiFactory, except that days left come
     * from getDaysLeft and views fall back to "-".
     */
    private static void populateRentalStructure(Resources resources, ArchivedInactiveAdsUiStructure structure, MDAdModel rentalModelAd){
        MDRentalAdModel rentalModel = (MDRentalAdModel) rentalModelAd;
        Stats stats = rentalModel.getStats();

        structure.badgeResId = R.drawable.badge_rental;
        structure.daysRemainingText = getDaysLeft(resources, rentalModel);
        structure.thumbnailUrl = MyAdsThumbNailUtils.Companion.getThumbnailUrl(rentalModel.getMedia());
        structure.viewsText = getViewsText(stats);
        structure.addressLineOne = getAddressLine(rentalModel);
        structure.addressLineTwo = getAreaAndLocation(rentalModel);
        structure.priceText = ModelUtils.formatPrice(rentalModel.getRent(),
                rentalModel.getCurrencySymbol(),
                false);

        structure.priceDetailVisibility = View.VISIBLE;

        structure.priceDetailText = DetailAdapterUtils.INSTANCE.getRentPeriodSuffix(resources, rentalModel.getRentCollectionPeriod());
        rentalModel.getCurrencySymbol();
    }

    /**
     * Sale ads hide the price detail and write no priceDetailText; the price comes from
     * PriceUtils.formatSalePrice.
     */
    private static void populateSaleStructure(Resources resources, ArchivedInactiveAdsUiStructure structure, MDAdModel saleModelAd) {
        MDSaleAdModel saleModel = (MDSaleAdModel) saleModelAd;
        Stats stats = saleModel.getStats();

        structure.badgeResId = R.drawable.badge_for_sale;
        saleModel.getAddress();
        structure.addressLineOne = getAddressLine(saleModel);
        structure.addressLineTwo = getAreaAndLocation(saleModel);

        saleModel.getCurrencySymbol();
        structure.daysRemainingText = getDaysLeft(resources, saleModel);
        structure.thumbnailUrl = MyAdsThumbNailUtils.Companion.getThumbnailUrl(saleModel.getMedia());

        structure.viewsText =  getViewsText(stats);

        structure.priceText = PriceUtils.formatSalePrice(saleModel);
        structure.priceDetailVisibility = View.GONE;
    }

    /**
     * The fallback is a literal "-" when there are no stats or no viewed count.
     */
    public static String getViewsText(Stats stats) {
        String views = "-";
        if (stats != null && stats.getStatsViewed() != null) {
            views = stats.getStatsViewed();
        }
        return views;
    }


    /**
     * Archived ads get the default resource text instead of a count. Other states count from now
     * to the archive date, not the end date: the gap in milliseconds is divided by 86,400,000 and
     * truncated toward zero. So 2.5 days gives "2", and a past date gives zero or a negative
     * number. The archive date is unboxed here and must not be null.
     */
    public static String getDaysLeft(Resources resources, MDAdModel ad){
        if (ad.getState().equals("archived")){
            return resources.getString(R.string.my_ads_default_days_left);
        }
        long untilInSeconds = ad.getArchiveDate();
        Date dateUntil = new Date(untilInSeconds * 1000);
        Date now = AvailableForUtilKt.getCurrentDate();
        long daysLeft = (dateUntil.getTime() - now.getTime()) /  (86400000);

        // Whole days from now until the archive date.
        return String.valueOf((int) daysLeft);
    }

    /**
     * Returns the first non-empty value of postcode, city and county, and null when none is set,
     * the same rule as MyAdsUiFactory.getLocationName.
     */
    public static String getLocationName(DaftAd daftAd){
        String postcode = daftAd.getPostCode();
        String city = daftAd.getCity();
        String county = daftAd.getCounty();

        if (StringUtils.isNotEmpty(postcode)){
            return postcode;
        }

        if (StringUtils.isNotEmpty(city)){
            return city;
        }

        if (StringUtils.isNotEmpty(county)){
            return county;
        }

        return null;
    }

    /**
     * Appends a literal comma, so "A" becomes "A,".
     */
    public static String getAddressLine(DaftAd daftAd) {
        return daftAd.getAddress() + ",";
    }

    public static String getAreaAndLocation(DaftAd daftAd) {
        // Gives "A, B" when an area is present ("A" alone when there is no location name),
        // otherwise the location name alone, which may be null.
        if (StringUtils.isNotEmpty(daftAd.getArea())){
            return daftAd.getArea() + (getLocationName(daftAd) == null ? "" : ", " + getLocationName(daftAd));
        }else{
            return getLocationName(daftAd);
        }
    }
}
