/*
 * A request model for an areas lookup, built only through its Builder. The Builder requires an
 * area type and accepts an optional county, city and ad type. County and city are held in sets
 * that build fills with at most one id each. getCacheKey folds the four values into one key string
 * and writes -1 for any value that is missing.
 */
package com.tornemex.ie.api.searchapi.request.model;

import com.tornemex.ie.model.adtypes.AdType;

import com.tornemex.ie.util.CollectionUtils;

import java.util.HashSet;
import java.util.Set;

public final class AreasRequestModel extends BaseRequestModel {

    /**
     * The id that the builder treats like null when it sets a county or city.
     */
    private static final Integer ZERO = 0;

    private String adType;
    private String areaType;
    private final Set<Integer> county = new HashSet<>();
    private final Set<Integer> city = new HashSet<>();

    @Override
    public String getCacheKey() {
        // Each set holds at most one id, so the first element the iterator returns is the only
        // one.
        Integer county = CollectionUtils.isNotEmpty(this.county)
                ? this.county.iterator().next()
                : null;
        Integer city = CollectionUtils.isNotEmpty(this.city)
                ? this.city.iterator().next()
                : null;
        String areaType = this.areaType;
        String adType = this.adType;
        // Example: with no ad type, area type x, county 5 and no city, the key is
        // "ad:-1.area:x.co:5.city:-1.".
        return "ad:" + (adType == null ? "-1" : adType)
                + ".area:" + (areaType == null ? "-1" : areaType)
                + ".co:" + (county == null ? "-1" : county.toString())
                + ".city:" + (city == null ? "-1" : city.toString())
                + ".";
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private AreasRequestModel() {

    }

    public static class Builder {

        private final String areaType;
        private Integer county;
        private Integer city;
        private AdType adType;

        /**
         * The area type is fixed when the builder is created; a null value is accepted here but
         * makes build throw.
         */
        public Builder(final String areaType) {
            this.areaType = areaType;
        }

        public Builder county(Integer countyId) {
            // Zero counts as no county, so calling county(0) after county(5) clears the earlier
            // value.
            if (countyId == null || countyId.equals(ZERO)) {
                county = null;
            } else {
                county = countyId;
            }
            return this;
        }

        public Builder city(Integer cityId) {
            if (cityId == null || cityId.equals(ZERO)) {
                city = null;
            } else {
                city = cityId;
            }
            return this;
        }

        public Builder adType(final AdType adType) {
            this.adType = adType;
            return this;
        }

        /**
         * Creates a request model based on the specified parameters.
         *
         * @return given model
         */
        public AreasRequestModel build() {
            // A missing area type throws IllegalStateException only after the other fields are
            // copied, and no model is returned.
            final AreasRequestModel model = new AreasRequestModel();
            if (county != null) {
                model.county.add(county);
            }
            if (city != null) {
                model.city.add(city);
            }
            if (adType != null) {
                // Stores the ad type's API name string rather than the AdType object.
                model.adType = adType.getApiName();
            }
            if (areaType != null) {
                model.areaType = areaType;
            } else {
                throw new IllegalStateException("area type must be specified");
            }
            return model;
        }
    }
}
