/*
 * Defines the read interface shared by the ad models: identity, location, contact details,
 * pricing, media, status flags and the ad's AdType. It extends SearchResultsAdModel so an ad can
 * sit in a search results list, and Parcelable so it can be written to an Android Parcel. Its only
 * mutators are setAgent and setPartner.
 */
package com.tornemex.ie.model.ad;

import android.os.Parcelable;

import com.tornemex.ie.model.BerModel;
import com.tornemex.ie.model.SearchResultsAdModel;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.searchapi.Agent;
import com.tornemex.ie.model.searchapi.AgentBrandingModel;
import com.tornemex.ie.model.searchapi.PriceHistoryModel;

import java.util.Date;
import java.util.List;

public interface DaftAd extends SearchResultsAdModel, Parcelable {

    Integer getAdId();

    AdType getAdType();

    String getAddress();

    String getAgencyName();

    Agent getAgent();

    AgentBrandingModel getAgentBranding();

    int getAgentId();

    int getAgreedStringResource();

    String getArea();

    BerModel getBerModel();

    String getCallTrackingNumber();

    String getCity();

    String getContactName();

    String getCounty();

    String getCurrencySymbol();

    List<DaftMediaImage> getDaftMedia();

    String getDaftUrl();

    String getDescription();

    /**
     * Returns a boxed Double, just as getAdId returns a boxed Integer, so both of these types
     * allow null where the primitive getters cannot.
     */
    Double getDistance();

    String getFullAddress();

    double getLatitude();

    Date getListingDate();

    double getLongitude();

    String getMainEmail();

    int getNumberOfPhotos();

    String getPartner();

    String getPhone1();

    String getPhone2();

    String getPhoneInfo();

    String getPostCode();

    int getPrice();

    List<PriceHistoryModel> getPriceHistory();

    String getPropertyType();

    String getReplyEmail();

    Date getStartDate();

    String getThumbnailUrl();

    boolean hasAgent();

    boolean hasLatLng();

    boolean isAgreed();

    boolean isGone();

    boolean isNewDevelopmentAd();

    boolean isParkingAd();

    boolean isRentalAd();

    boolean isSaleAd();

    void setAgent(Agent agent);

    void setPartner(String partner);

}
