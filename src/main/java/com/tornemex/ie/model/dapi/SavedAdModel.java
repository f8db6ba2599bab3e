/*
 * Represents a saved ad: its id, save time, note, raw ad payload and the API name of its ad type.
 * The raw payload is turned on demand into the MDAdModel subclass that matches the ad type. Both
 * the parsed ad and the resolved AdType are cached in fields, so each is worked out once.
 * Parcelling carries the parsed model rather than the raw payload.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.api.gson.DaftGsonDeserializer;
import com.tornemex.ie.api.gson.DaftGsonSerialiser;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.AdTypeFactory;

import com.google.gson.annotations.SerializedName;

public class SavedAdModel implements Parcelable {

    private Integer adId;
    private Long savedDate;
    private String note;
    /**
     * Raw ad payload as deserialised, typed only as Object, which getAd converts.
     */
    private Object ad;

    @SerializedName("ad_type")
    private String adTypeApiName;

    private MDAdModel mdAdModel; // parsed from ad and cached locally
    private AdType adTypeObject; // resolved from adTypeApiName and cached locally

    /**
     * adId, savedDate, adTypeApiName, note and the parsed ad survive parcelling. The raw ad comes
     * back null.
     */
    public SavedAdModel(Parcel in) {
        adId = (Integer) in.readValue(Integer.class.getClassLoader());
        savedDate = (Long) in.readValue(Long.class.getClassLoader());
        adTypeApiName = in.readString();
        note = in.readString();
        mdAdModel = in.readParcelable(MDAdModel.class.getClassLoader());
    }

    /**
     * Chooses the class to parse the raw ad into from the ad type's numeric identifier, 1 to 9,
     * and any other identifier falls back to the base MDAdModel class. For example, identifier 3
     * gives MDSharingAdModel.
     */
    private Class<? extends MDAdModel> getClassFromAdType() {
        switch (getAdType().getAdTypeIdentifier()) {
            case 1:
                return MDSaleAdModel.class;
            case 2:
                return MDRentalAdModel.class;
            case 3:
                return MDSharingAdModel.class;
            case 4:
                return MDParkingAdModel.class;
            case 5:
                return MDCommercialAdModel.class;
            case 6:
                return MDShortTermAdModel.class;
            case 7:
                return MDInternationalSaleAdModel.class;
            case 8:
                return MDInternationalRentalAdModel.class;
            case 9:
                return MDNewHomeAdModel.class;
            default:
                return MDAdModel.class;
        }
    }

    public MDAdModel getAd() {
        if (mdAdModel == null) {
            // Writes the untyped payload back to JSON and parses it with the chosen class, because
            // the raw object has no concrete model type. The result is kept, so later calls skip
            // this step.
            String json = new DaftGsonSerialiser().toJson(ad);
            mdAdModel = DaftGsonDeserializer.getGsonInstance().fromJson(json, getClassFromAdType());
        }
        return mdAdModel;
    }

    public AdType getAdType() {
        if (adTypeObject == null) {
            // Resolved once from the API name and then reused.
            adTypeObject = AdTypeFactory.getAdTypeFromApiName(adTypeApiName);
        }
        return adTypeObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(adId);
        out.writeValue(savedDate);
        out.writeString(adTypeApiName);
        out.writeString(note);
        // Writes the parsed model, not the raw ad. The raw ad is parsed first if getAd has not
        // run yet.
        out.writeParcelable(ad != null ? getAd() : mdAdModel, flags);
    }

    public static final Parcelable.Creator<SavedAdModel> CREATOR = new Parcelable.Creator<SavedAdModel>() {

        @Override
        public SavedAdModel createFromParcel(Parcel in) {
            return new SavedAdModel(in);
        }

        @Override
        public SavedAdModel[] newArray(int size) {
            return new SavedAdModel[size];
        }
    };

    public Integer getAdId() {
        return adId;
    }

    public String getNote() {
        return note;
    }

    public Long getSavedDate() {
        return savedDate;
    }
}
