/*
 * Stateless AdType for new developments: its identifier is NEW_DEVELOPMENT (9), its short code is
 * also 9, and users may neither create these ads nor follow their price changes. It has no fields,
 * so writeToParcel writes nothing and the Parcel constructor reads nothing, which keeps the two
 * sides in step.
 */
package com.tornemex.ie.model.adtypes;

import android.os.Parcel;
import android.os.Parcelable;

public class NewHomeAdType implements AdType{

        @Override
        public boolean canUpdateUserOnPriceChanges() {
                return false;
        }

        @Override
        public int describeContents() {
                return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        @Override
        public boolean canUserCreateAd() {
                return false;
        }

        @Override
        public int getAdTypeIdentifier() {
                return NEW_DEVELOPMENT;
        }

        @Override
        public String getApiName() {
                return NEW_HOME_AD_API_NAME;
        }

        @Override
        public String getMyDaftApiName() {
                return NEW_HOME_AD_MY_DAFT_API_NAME;
        }

        @Override
        public int getShortCodeIdentifier() {
                return NEW_HOME_AD_SHORT_CODE_ID;
        }

        @Override
        public boolean isAdType(int adTypeIdentifier) {
                // Because MULTI_UNIT also equals 9, this returns true for either constant, and it
                // cannot tell the two apart.
                return adTypeIdentifier == NEW_DEVELOPMENT;
        }

        /**
         * Android looks up this static field by name when it rebuilds the object from a parcel,
         * and each call returns a new instance.
         */
        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
                public NewHomeAdType createFromParcel(Parcel source) {
                        return new NewHomeAdType(source);
                }

                public NewHomeAdType[] newArray(int size) {
                        return new NewHomeAdType[size];
                }
        };

        public NewHomeAdType(Parcel in) {
        }

        public NewHomeAdType() {
        }
}
