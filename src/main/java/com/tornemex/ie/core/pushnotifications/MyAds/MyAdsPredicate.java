/*
 * Guava predicate that keeps an ad unless its type's api name is exactly international_sale or
 * international_rental; the comparison is case-sensitive.
 */
package com.tornemex.ie.core.pushnotifications.MyAds;

import com.tornemex.ie.model.ad.DaftAd;
import com.google.common.base.Predicate;

public class MyAdsPredicate implements Predicate<DaftAd> {

    @Override
    public boolean apply(DaftAd ad) {
        // A null ad, ad type or api name throws NullPointerException here.
        String apiName = ad.getAdType().getApiName();
        return !apiName.equals("international_sale") &&
                !apiName.equals("international_rental");
    }
}
