/*
 * Holds a user's profile fields and saved-item counts, along with nested saved-ad and created-ad
 * summaries and consents. Gson fills these through the field names and SerializedName keys, or
 * they are restored from a parcel. writeToParcel and the parcel constructor handle the same eleven
 * values in the same order, so a field added to one must go at the same position in the other.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.core.permissions.Consents;
import com.tornemex.ie.core.permissions.UserPermissions;
import com.google.gson.annotations.SerializedName;

public class UserInfo implements Parcelable {

    // User data fields
    private String email;
    private String name;
    private String phone;
    /**
     * userId is a boxed Integer and stays null when absent, but setUserId takes an int and so
     * cannot set it back to null.
     */
    private Integer userId;
    private String username;

    private String mainEmail;
    private Integer numSavedSearches;
    private Integer numSavedAds;

    // Saved Ads and Created Ads Info
    @SerializedName("saved_ads")
    private UserSavedAdsInfo savedAdsInfo;
    @SerializedName("created_ads")
    private UserCreatedAdsInfo createdAdsInfo;
    @SerializedName("consents")
    private Consents consents;

    /**
     * A no-argument constructor for building an empty instance, which is then filled through the
     * setters or by Gson.
     */
    public UserInfo() {
        super();
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable boxed numbers use writeValue and strings use writeString, which both preserve
        // null.
        dest.writeValue(userId);
        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(mainEmail);
        dest.writeString(phone);
        dest.writeValue(numSavedSearches);
        dest.writeValue(numSavedAds);
        // The nested objects go last, in the order created ads, saved ads, consents; the
        // constructor reads them back in that order, with flags forwarded to each.
        dest.writeParcelable(createdAdsInfo, flags);
        dest.writeParcelable(savedAdsInfo, flags);
        dest.writeParcelable(consents, flags);
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public UserInfo(Parcel in) {
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        username = in.readString();
        name = in.readString();
        email = in.readString();
        mainEmail = in.readString();
        phone = in.readString();
        numSavedSearches = (Integer) in.readValue(Integer.class.getClassLoader());
        numSavedAds = (Integer) in.readValue(Integer.class.getClassLoader());
        createdAdsInfo = in.readParcelable(UserCreatedAdsInfo.class.getClassLoader());
        savedAdsInfo = in.readParcelable(UserSavedAdsInfo.class.getClassLoader());
        consents = in.readParcelable(UserPermissions.class.getClassLoader());
    }
}
