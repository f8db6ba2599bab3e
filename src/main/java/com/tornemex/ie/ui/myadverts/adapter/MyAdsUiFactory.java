/*
 * Fills a caller-owned MyAdsUiStructure row model from a rental or sale ad, with one populate
 * method for each of the two ad kinds. Each populate method casts the DaftAd to its concrete model
 * and then writes the badge, address lines, days remaining, views, thumbnail and price fields
 * through the static helpers below. Apart from the SEPARATOR constant the helpers hold no state,
 * so callers can use them on their own. The populate methods return nothing; the caller sees the
 * changes in the structure it passed in.
 */
package com.tornemex.ie.ui.myadverts.adapter;

import android.content.res.Resources;
import android.view.View;

import com.tornemex.ie.R;
import com.tornemex.ie.model.ModelUtils;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.dapi.MDRentalAdModel;
import com.tornemex.ie.model.dapi.MDSaleAdModel;
import com.tornemex.ie.model.dapi.Stats;
import com.tornemex.ie.ui.adapters.utils.DetailAdapterUtils;
import com.tornemex.ie.ui.adapters.utils.PriceUtils;
import com.tornemex.ie.ui.myadverts.MyAdsThumbNailUtils;
import com.tornemex.ie.util.AvailableForUtilKt;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public abstract class MyAdsUiFactory{
    /**
     * Comma written after the address line and placed between the area and the location name in
     * the second line.
     */
    public static final String SEPARATOR;

    static {
        System.currentTimeMillis();
        SEPARATOR = ",";
    }

    /**
     * The caller must pass an MDRentalAdModel, or the cast throws ClassCastException.
     */
    public static void populateRentalStructure(Resources resources, MyAdsUiStructure structure, DaftAd rentalModelAd){
        MDRentalAdModel rentalModel = (MDRentalAdModel) rentalModelAd;
        Stats stats = rentalModel.getStats();

        structure.badgeResId = R.drawable.badge_rental;
        // A missing end date becomes 0, which getDaysUntil returns as "0" instead of measuring
        // from the epoch.
        structure.daysRemainingText =  getDaysUntil(rentalModel.getEndDate() == null ? 0 : rentalModel.getEndDate());
        structure.viewsText = getViewsText(stats, resources);
        structure.addressLineOne = getAddressLine(rentalModel);
        structure.addressLineTwo = getAreaAndLocation(rentalModel);
        structure.thumbnailUrl = MyAdsThumbNailUtils.Companion.getThumbnailUrl(rentalModel.getMedia());

       structure.priceText = ModelUtils.formatPrice(rentalModel.getRent(),
                rentalModel.getCurrencySymbol(),
                false);

        structure.priceDetailVisibility = View.VISIBLE;

        // Rentals always show the price detail, a suffix built from the rent collection period.
        structure.priceDetailText = DetailAdapterUtils.INSTANCE.getRentPeriodSuffix(resources, rentalModel.getRentCollectionPeriod());
        rentalModel.getCurrencySymbol();
    }
    /**
     * The caller must pass an MDSaleAdModel; sale ads hide the price detail and write no
     * priceDetailText.
     */
    public static void populateSaleStructure(Resources resources, MyAdsUiStructure structure, DaftAd saleModelAd) {
        MDSaleAdModel saleModel = (MDSaleAdModel) saleModelAd;
        Stats stats = saleModel.getStats();
        
        structure.badgeResId = R.drawable.badge_for_sale;
        saleModel.getAddress();
        structure.addressLineOne = getAddressLine(saleModel);
        structure.addressLineTwo = getAreaAndLocation(saleModel);
        
        saleModel.getCurrencySymbol();
        structure.daysRemainingText = getDaysUntil(saleModel.getEndDate() == null ? 0 : saleModel.getEndDate());
        structure.thumbnailUrl = MyAdsThumbNailUtils.Companion.getThumbnailUrl(saleModel.getMedia());
        
        structure.viewsText =  getViewsText(stats, resources);
        
        structure.priceText = PriceUtils.formatSalePrice(saleModel);
        structure.priceDetailVisibility = View.GONE;
    }

    /**
     * Uses the ad's viewed-count string when stats and a count exist, otherwise the default
     * resource text.
     */
    public static String getViewsText(Stats stats, Resources resources) {
        String views = resources.getString(R.string.my_ad_default_ad_views);
        if (stats != null && stats.getStatsViewed() != null) {
            views = stats.getStatsViewed();
        }
        return views;
    }


    /**
     * Takes epoch seconds and converts them to milliseconds for Date. The gap to now is divided by
     * 86,400,000 ms per day, and integer division truncates toward zero, so 36 hours ahead gives
     * "1" and 36 hours past gives "-1".
     */
    public static String getDaysUntil(long untilInSeconds){
        if (untilInSeconds == 0) {
            return String.valueOf(untilInSeconds);
        }
        Date dateUntil = new Date(untilInSeconds * 1000);
        Date now = AvailableForUtilKt.getCurrentDate();
        long daysLeft = (dateUntil.getTime() - now.getTime()) /  (86400000);

        // Whole days from now until the given date.
        return String.valueOf((int) daysLeft);
    }

    /**
     * Returns the first non-empty value of postcode, city and county, in that order.
     * StringUtils.isNotEmpty treats null and "" alike, so null comes back only when all three are
     * missing or empty.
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
     * Appends SEPARATOR to the raw address, so "A" becomes "A,", and the second address line
     * follows it.
     */
    public static String getAddressLine(DaftAd daftAd) {
        return daftAd.getAddress() + SEPARATOR;
    }

    public static String getAreaAndLocation(DaftAd daftAd) {
        // With an area this yields "area, location", e.g. "A" and "B" give "A, B" ("A" alone when
        // there is no location name). Otherwise it is just the location name, which may be null.
        if (StringUtils.isNotEmpty(daftAd.getArea())){
            return daftAd.getArea() + (getLocationName(daftAd) == null ? "" : SEPARATOR + " " + getLocationName(daftAd));
        }else{
            return getLocationName(daftAd);
        }
    }
}
