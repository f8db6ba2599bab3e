/*
 * Static helpers that turn a pending ad's data into display text and into field values on a
 * PendingAdsUiStructure. Location text falls back from postcode to city to county. The payment
 * helpers set visibilities, message and button text from whether a payment is pending.
 */
package com.tornemex.ie.ui.myadverts.pendingads.adapter;

import android.view.View;

import com.tornemex.ie.R;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.dapi.MDAdModel;
import com.tornemex.ie.model.dapi.Stats;

import org.apache.commons.lang3.StringUtils;

public abstract class PendingAdsUiFactory {

    public static String getLocation(DaftAd ad) {
        String postCode = ad.getPostCode();
        String city = ad.getCity();
        String county = ad.getCounty();

        // Picks the first non-empty value among postcode, city and county. For example, an empty
        // postcode and a city of Galway gives Galway; when all three are null or empty the result
        // is null.
        return StringUtils.isNotEmpty(postCode)
                       ? postCode
                       : StringUtils.isNotEmpty(city)
                             ? city
                             : StringUtils.isNotEmpty(county)
                                   ? county
                                   : null;
    }

    public static String getViewedText(Stats stats) {
        // Returns a dash when stats or its viewed value is null.
        return stats != null && stats.getStatsViewed() != null
                       ? stats.getStatsViewed()
                       : "-";
    }

    public static String getFullLocation(DaftAd daftAd) {
        String area = daftAd.getArea();
        if (StringUtils.isNotEmpty(area)) {
            String location = getLocation(daftAd);
            // The area is joined to the location with a comma, so area Ranelagh and postcode D06
            // give "Ranelagh, D06". With no area the result may be null.
            return location != null ? area + ", " + location : area;
        }
        return getLocation(daftAd);
    }

    public static void applyPaymentState(int paymentId, MDAdModel ad, PendingAdsUiStructure uiStructure) {
        if (paymentId == ad.getAdId() && ad.getPaymentPending()) {
            uiStructure.statusVisibility = View.VISIBLE;
            uiStructure.messageResId = R.string.pending_ad_payment_pending;
            uiStructure.showPayButton = false;
            uiStructure.buttonTextResId = R.string.pending_ad_paid;
            uiStructure.showPaymentFooter = false;
        } else {
            uiStructure.statusVisibility = View.GONE;
            uiStructure.messageResId = R.string.pending_ad_payment_incomplete;
            uiStructure.showPayButton = true;
            uiStructure.buttonTextResId = R.string.pending_ad_pay_now;
            // Runs after messageResId is set, so when the ad is not payment pending it replaces
            // the incomplete message with the paid message.
            applyPaymentVisibility(ad, uiStructure);
            uiStructure.showPaymentFooter = true;
        }
    }

    public static void applyPaymentVisibility(MDAdModel ad, PendingAdsUiStructure uiStructure) {
        if (ad.getPaymentPending()) {
            uiStructure.paymentPendingVisibility = View.VISIBLE;
            uiStructure.paidMessageVisibility = View.GONE;
        } else {
            uiStructure.paymentPendingVisibility = View.GONE;
            uiStructure.messageResId = R.string.pending_ad_paid_ad_message;
            uiStructure.paidMessageVisibility = View.VISIBLE;
        }
    }

    public static String getAddressWithComma(DaftAd ad) {
        return ad.getAddress() + ",";
    }
}
