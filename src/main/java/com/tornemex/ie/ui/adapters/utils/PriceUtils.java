/*
 * Static helpers that turn ad price fields into display strings, falling back to the price on
 * application or rent negotiable strings when amounts are zero. Commercial ads branch on contract
 * type, sharing ads on room count, new-home ads on unit count, and sale ads on auction price type.
 * All number formatting goes through ModelUtils.formatPrice. formatCommercialPrice reuses
 * formatRentPrice for its rent parts.
 */
package com.tornemex.ie.ui.adapters.utils;

import android.content.res.Resources;

import com.tornemex.ie.R;
import com.tornemex.ie.core.DaftApp;
import com.tornemex.ie.model.ModelUtils;
import com.tornemex.ie.model.NewHomeUnit;
import com.tornemex.ie.model.ad.DaftCommercialAd;
import com.tornemex.ie.model.ad.DaftNewHomeAd;
import com.tornemex.ie.model.ad.DaftSaleAd;
import com.tornemex.ie.model.dapi.MDSharingAdModel;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class PriceUtils {

    public static String formatCommercialPrice(Resources res, DaftCommercialAd ad) {
        int contractType = ad.getContractType();
        // Type 1 gives the rent text, type 2 the sale price and type 3 a combined pair. Any other
        // type shows the rent when it is positive and otherwise the price.
        if (contractType != 1 /*Rent*/) {
            if (contractType != 2 /*Sale*/) {
                if (contractType != 3 /*RentOrSale*/)
                    return ad.getRent() > 0
                            ? ModelUtils.formatPrice(ad.getRent(), ad.getCurrencySymbol(), false)
                            : ModelUtils.formatPrice(ad.getPrice(), ad.getCurrencySymbol(), false);
                else {
                    // At most one of these flags can hold. When rent and price are both positive,
                    // none holds, and the last branch joins the price and the rent.
                    final boolean isRentOnly = ad.getRent() > 0 && ad.getPrice() == 0;
                    final boolean isSaleOnly = ad.getRent() == 0 && ad.getPrice() > 0;
                    final boolean hasNoPriceRent = ad.getRent() == 0 && ad.getPrice() == 0;

                    // The result always has two parts joined by ":", the sale part first and the
                    // rent part second. For example, price 0 and rent 2000 give the price on
                    // application text, ":", then the formatted rent.
                    return isRentOnly
                            ? res.getString(R.string.price_on_application) + ":" + formatRentPrice(res, ad) :
                            isSaleOnly
                                    ? ModelUtils.formatPrice(ad.getPrice(), ad.getCurrencySymbol(), true) + ":"
                                    + res.getString(R.string.ad_details_rent_negotiable) :
                                    hasNoPriceRent
                                            ? res.getString(R.string.price_on_application) + ":"
                                            + res.getString(R.string.ad_details_rent_negotiable) :
                                            ModelUtils.formatPrice(ad.getPrice(), ad.getCurrencySymbol(), true) + ":"
                                                    + formatRentPrice(res, ad);
                }
            } else
                return ad.getPrice() == 0 ?
                        res.getString(R.string.price_on_application) :
                        ModelUtils.formatPrice(ad.getPrice(), ad.getCurrencySymbol(), true);
        } else
            return formatRentPrice(res, ad);
    }

    public static String formatSharingPrice(Resources res, MDSharingAdModel ad) {
        // Uses the four-argument overload with null as its second argument, the same call
        // formatRentPrice makes.
        String price = ModelUtils.formatPrice(ad.getRent(), null, ad.getCurrencySymbol(), false);
        // With more than one room the amount is wrapped in the price_from string; with zero or one
        // room it is shown bare.
        return ad.getRooms().size() > 1 ? res.getString(R.string.price_from, price) : price;
    }

    public static String formatNewHomePrice(Resources res, DaftNewHomeAd ad) {

        List<NewHomeUnit> unitList = ad.getUnits();
        // The unit count is the list size when the list has entries, otherwise getUnitsAvailable.
        // For example, an empty list with 3 available units takes the default branch.
        int units = unitList.isEmpty() ? ad.getUnitsAvailable() : unitList.size();
        String price;

        // A count of zero, or a single unit priced at zero or below, shows price on application;
        // negative counts fall to the default branch.
        switch (units) {
            case 0:
                price = res.getString(R.string.price_on_application);
                break;

            case 1:
                // With no unit list, the single price is the lowest entry of the lowest and
                // highest pair.
                int unitPrice = unitList.isEmpty() ? ad.getLowestAndHighestUnitPrice()[0] : unitList.get(0).price;
                String priceStr = ad.getCurrencySymbol();
                price = unitPrice > 0
                        ? ModelUtils.formatPrice(unitPrice, priceStr, false)
                        : res.getString(R.string.price_on_application);
                break;

            default:
                int prices[] = ad.getLowestAndHighestUnitPrice();
                // The lowest price is used when it is positive, then the highest, then price on
                // application. For example, {0, 250000} formats 250000.
                if (prices[0] > 0) {
                    price = ModelUtils.formatPrice(prices[0], ad.getCurrencySymbol(), false);
                } else {
                    if (prices[1] > 0) {
                        price = ModelUtils.formatPrice(prices[1], ad.getCurrencySymbol(), false);
                    } else {
                        price = res.getString(R.string.price_on_application);
                    }
                }
                break;
        }
        return price;
    }

    public static String formatRentPrice(Resources res, DaftCommercialAd ad) {
        // Only a rent of exactly zero reads as negotiable; every other value, including a negative
        // one, is formatted.
        return ad.getRent() == 0
                ? res.getString(R.string.ad_details_rent_negotiable)
                : ModelUtils.formatPrice(ad.getRent(), null, ad.getCurrencySymbol(), false);
    }

    // Formats the sale price, with auction wording where the ad has an auction
    public static String formatSalePrice(DaftSaleAd ad) {
        double price = ad.getPrice();
        String prefix = ad.getPriceType();
        String priceStr = ad.getCurrencySymbol();
        if (ad.hasAuction()) {
            // Empty prefixes get the region wording too.
            if (StringUtils.isEmpty(prefix) || prefix.equals("region"))
                return DaftApp.instance.getString(R.string.auction_region,
                        ModelUtils.formatPrice(price, prefix, priceStr, false));
            else if ("on-application".equals(prefix))
                return DaftApp.instance.getString(R.string.auction_on_application);
            else if (prefix.equals("reserve-not-to-exceed"))
                return DaftApp.instance
                        .getString(R.string.auction_reserve_short, ModelUtils.formatPrice(price, prefix,
                                priceStr, price > 1000000));
        }
        // Ads without an auction, and auction ads whose prefix matches none of the three values,
        // use plain formatting with the flag false.
        return ModelUtils.formatPrice(price, prefix, priceStr, false);
    }

}
