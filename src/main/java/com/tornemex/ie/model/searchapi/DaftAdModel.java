/*
 * Holds one ad's listing data behind the DaftAd interface: identity, links, thumbnails, dates,
 * price history, location and agent contact details. It is filled by Gson from JSON or rebuilt
 * from a Parcel. Some getters derive a value on their first call and cache it: the currency symbol
 * from the county, and the start and listing Dates from raw long timestamps. Images are not stored
 * on the object but in the shared AdMediaCache, keyed by adId. DaftAuctionAdModel extends the
 * parcel layout by writing after super.writeToParcel and reading after super(in).
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.ad.DaftMediaImage;


import com.tornemex.ie.util.CollectionUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.tornemex.ie.util.AdUtils;
import com.tornemex.ie.util.DateUtilKt;

/**
 * Base class for all search result ads.
 *
 */
public abstract class DaftAdModel implements DaftAd {
    /**
     * Null until getCurrencySymbol fills it from the county; it is parcelled, so a symbol once
     * derived survives a round trip.
     */
    private String currencySymbol;
    private Agent agent;
    private int adId;
    private String daftUrl;
    private String propertyType;
    private double distance;
    private String description;
    private List<PriceHistoryModel> priceHistory;
    private List<PriceHistoryModel> priceHistoryWithFirstListed;
    private String smallThumbnailUrl;
    private String mediumThumbnailUrl;
    private String largeThumbnailUrl;
    /**
     * getThumbnailUrl and getExtraLargeThumbnailUrl both return this value.
     */
    @SerializedName("ipad_gallery_url")
    private String xLargeThumbnailUrl;
    private List<String> upgrades;
    private int agentId;
    @SerializedName("num_photos")
    private int numberOfPhotos;
    /**
     * Raw long timestamp; getStartDate converts it with DateUtilKt.toDate on its first call and
     * caches the Date in startDateAsDate, and listingDate pairs with listingDateAsDate in the same
     * way.
     */
    private long startDate;
    private Date startDateAsDate;
    private long listingDate;
    private Date listingDateAsDate;
    private long agreedDate;
    // location details
    private String address;
    private String fullAddress;
    private String area;
    private String county;
    private String city;
    private String postcode;
    private double latitude;
    private double longitude;
    // agent details
    private String agencyName;
    private String contactName;
    private String phone1;
    private String phone2;
    private String callTrackingNumber;
    @SerializedName("phoneinfo")
    private String phoneInfo;
    private String mainEmail;
    private String ccEmail;
    private String partner;

    private AgentBrandingModel agentBranding;

    /**
     * Construct a new DaftAdModel.
     */
    public DaftAdModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. DaftAuctionAdModel's constructor goes on
     * reading from where this one stops, so adding or moving a field here also shifts every read
     * there.
     */
    public DaftAdModel(Parcel in) {
        currencySymbol = in.readString();
        agent = in.readParcelable(Agent.class.getClassLoader());
        adId = in.readInt();
        daftUrl = in.readString();
        propertyType = in.readString();
        description = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a null history
        // stays null after a round trip.
        priceHistory = in.createTypedArrayList(PriceHistoryModel.CREATOR);
        priceHistoryWithFirstListed = in.createTypedArrayList(PriceHistoryModel.CREATOR);
        smallThumbnailUrl = in.readString();
        mediumThumbnailUrl = in.readString();
        largeThumbnailUrl = in.readString();
        xLargeThumbnailUrl = in.readString();
        upgrades = in.createStringArrayList();
        agentId = in.readInt();
        numberOfPhotos = in.readInt();

        // -1 marks a missing date
        startDate = in.readLong();
        long startDateEpochMs = in.readLong();
        if (startDateEpochMs != -1) {
            startDateAsDate = new Date(startDateEpochMs);
        }

        listingDate = in.readLong();
        long listingDateEpochMs = in.readLong();
        if (listingDateEpochMs != -1) {
            listingDateAsDate = new Date(listingDateEpochMs);
        }

        agreedDate = in.readLong();

        address = in.readString();
        fullAddress = in.readString();
        area = in.readString();
        county = in.readString();
        city = in.readString();
        postcode = in.readString();

        latitude = in.readDouble();
        longitude = in.readDouble();

        agencyName = in.readString();
        contactName = in.readString();

        phone1 = in.readString();
        phone2 = in.readString();
        callTrackingNumber = in.readString();
        phoneInfo = in.readString();

        mainEmail = in.readString();
        ccEmail = in.readString();
        partner = in.readString();

        agentBranding = in.readParcelable(AgentBrandingModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Boxes the primitive id, so it is never null; an id that was never set returns 0.
     */
    @Override
    public Integer getAdId() {
        return adId;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getAgencyName() {
        return agencyName;
    }

    @Override
    public Agent getAgent() {
        return agent;
    }

    @Override
    public AgentBrandingModel getAgentBranding() {
        return agentBranding;
    }

    @Override
    public int getAgentId() {
        return agentId;
    }

    @Override
    public String getArea() {
        return area;
    }

    @Override
    public String getCallTrackingNumber() {
        return callTrackingNumber;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getContactName() {
        return contactName;
    }

    @Override
    public String getCounty() {
        return county;
    }

    /**
     * Derives the symbol from getCounty() through AdUtils on the first call and stores it. If
     * AdUtils returns null, the lookup runs again on the next call. A county set after the symbol
     * is cached does not change it.
     */
    @Override
    public String getCurrencySymbol() {
        if (currencySymbol == null) {
            currencySymbol = AdUtils.getCurrencySymbol(getCounty());
        }
        return currencySymbol;
    }

    @Override
    public String getDaftUrl() {
        return daftUrl;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public String getExtraLargeThumbnailUrl() {
        return xLargeThumbnailUrl;
    }

    @Override
    public String getFullAddress() {
        return fullAddress;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public String getMainEmail() {
        return mainEmail;
    }

    @Override
    public int getNumberOfPhotos() {
        return numberOfPhotos;
    }

    @Override
    public String getPartner() {
        return partner;
    }

    @Override
    public String getPhone1() {
        return phone1;
    }

    @Override
    public String getPhone2() {
        return phone2;
    }

    @Override
    public String getPhoneInfo() {
        return phoneInfo;
    }

    @Override
    public String getPostCode() {
        return postcode;
    }

    @Override
    public String getPropertyType() {
        return propertyType;
    }

    /**
     * Images live in the shared AdMediaCache rather than on the ad, and they are not parcelled.
     * The lookup boxes the current adId as the key, so it finds only images that setDaftMedia
     * stored under that same id.
     */
    @Override
    public List<DaftMediaImage> getDaftMedia() {
        return AdMediaCache.getInstance().getMediaByAdId().get(adId);
    }

    @Override
    public String getReplyEmail() {
        return getMainEmail();
    }

    /**
     * The list thumbnail is the extra-large image URL, not the small, medium or large one.
     */
    @Override
    public String getThumbnailUrl() {
        return getExtraLargeThumbnailUrl();
    }

    /**
     * An agentId of 0 means no agent, whether or not the agent object is set.
     */
    @Override
    public boolean hasAgent() {
        return getAgentId() != 0;
    }

    /**
     * Zero on either axis counts as missing: an ad at latitude 0.0, longitude -8.5 reports no
     * position.
     */
    @Override
    public boolean hasLatLng() {
        return latitude != 0D && longitude != 0D;
    }

    /**
     * An id of 0, which means unset, or a negative id fails.
     */
    public boolean hasValidId() {
        return adId > 0;
    }

    @Override
    public boolean isGone() {
        return false;
    }

    /**
     * Each of these five checks passes its own fixed code to the ad type's isAdType, so its result
     * depends entirely on getAdType().
     */
    @Override
    public boolean isNewDevelopmentAd() {
        return getAdType().isAdType(9);
    }

    @Override
    public boolean isParkingAd() {
        return getAdType().isAdType(4);
    }

    @Override
    public boolean isRentalAd() {
        return getAdType().isAdType(2);
    }

    @Override
    public boolean isSaleAd() {
        return getAdType().isAdType(1);
    }

    public boolean isSharingAd() {
        return getAdType().isAdType(3);
    }

    /**
     * Converts the raw listingDate once and caches the Date; a Date restored from the parcel skips
     * the conversion. If toDate returns null, it runs again on every call.
     */
    @Override
    public Date getListingDate() {
        if (listingDateAsDate == null) {
            listingDateAsDate = DateUtilKt.toDate(listingDate);
        }
        return listingDateAsDate;
    }

    /**
     * Passes the field through CollectionUtils.nullToEmptyList, because the field can be null when
     * the JSON lacked it or a null list was parcelled.
     */
    @Override
    public List<PriceHistoryModel> getPriceHistory() {
        return CollectionUtils.nullToEmptyList(priceHistory);
    }

    /**
     * Uses the same lazy cache as getListingDate, but built from startDate.
     */
    @Override
    public Date getStartDate() {
        if (startDateAsDate == null) {
            startDateAsDate = DateUtilKt.toDate(startDate);
        }
        return startDateAsDate;
    }

    /**
     * Changing the id after setDaftMedia leaves the images under the old key, so getDaftMedia
     * stops finding them; set the id first.
     */
    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    public void setAgentBranding(AgentBrandingModel brandingModel) {
        this.agentBranding = brandingModel;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCcEmail(String ccEmail) {
        this.ccEmail = ccEmail;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDaftUrl(String daftUrl) {
        this.daftUrl = daftUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtraLargeThumbnailUrl(String xLargeThumbnailUrl) {
        this.xLargeThumbnailUrl = xLargeThumbnailUrl;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setLargeThumbnailUrl(String largeThumbnailUrl) {
        this.largeThumbnailUrl = largeThumbnailUrl;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMainEmail(String mainEmail) {
        this.mainEmail = mainEmail;
    }

    public void setMediumThumbnailUrl(String mediumThumbnailUrl) {
        this.mediumThumbnailUrl = mediumThumbnailUrl;
    }

    @Override
    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public void setSmallThumbnailUrl(String smallThumbnailUrl) {
        this.smallThumbnailUrl = smallThumbnailUrl;
    }

    /**
     * Stores a copy, so later changes to the caller's list do not reach the cache, and a null list
     * leaves any cached images in place. The entry is keyed by the current adId, so ads with the
     * same id share one entry and the last call wins.
     */
    public void setDaftMedia(List<? extends DaftMediaImage> daftMedia) {
        if (daftMedia != null) {
            AdMediaCache cache = AdMediaCache.getInstance();
            ArrayList<DaftMediaImage> mediaCopy = new ArrayList<DaftMediaImage>(daftMedia);
            cache.getMediaByAdId().remove(adId);
            cache.getMediaByAdId().put(adId, mediaCopy);
        }
    }

    /**
     * Boxed from the primitive, so it is never null; it is 0.0 when nothing filled it.
     */
    @Override
    public Double getDistance() {
        return distance;
    }

    @Override
    public int getSearchResultsAdModelType() {
        return 0;
    }

    public boolean supportsTextLinkAd() {
        return false;
    }

    /**
     * currencySymbol is written even while it is still null; it then reads back as null, and
     * getCurrencySymbol derives it again on the next call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currencySymbol);
        dest.writeParcelable(agent, 0);
        dest.writeInt(adId);
        dest.writeString(daftUrl);
        dest.writeString(propertyType);
        dest.writeString(description);

        dest.writeTypedList(priceHistory);
        dest.writeTypedList(priceHistoryWithFirstListed);

        dest.writeString(smallThumbnailUrl);
        dest.writeString(mediumThumbnailUrl);
        dest.writeString(largeThumbnailUrl);
        dest.writeString(xLargeThumbnailUrl);
        dest.writeStringList(upgrades);
        dest.writeInt(agentId);
        dest.writeInt(numberOfPhotos);
        dest.writeLong(startDate);
        // For example, a startDate of 1000 with no cached Date writes 1000 and then -1. The reader
        // leaves the Date null, and getStartDate later converts 1000.
        dest.writeLong(startDateAsDate != null ? startDateAsDate.getTime() : -1);
        dest.writeLong(listingDate);
        dest.writeLong(listingDateAsDate != null ? listingDateAsDate.getTime() : -1);
        dest.writeLong(agreedDate);

        dest.writeString(address);
        dest.writeString(fullAddress);
        dest.writeString(area);
        dest.writeString(county);
        dest.writeString(city);
        dest.writeString(postcode);

        dest.writeDouble(latitude);
        dest.writeDouble(longitude);

        dest.writeString(agencyName);
        dest.writeString(contactName);

        dest.writeString(phone1);
        dest.writeString(phone2);
        dest.writeString(callTrackingNumber);
        dest.writeString(phoneInfo);

        dest.writeString(mainEmail);
        dest.writeString(ccEmail);
        dest.writeString(partner);
        dest.writeParcelable(agentBranding, 0);
    }

}
