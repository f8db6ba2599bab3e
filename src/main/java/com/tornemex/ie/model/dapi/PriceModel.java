/*
 * Holds one priced option, with its title, sub text, image, key points, ad level, price, label
 * text, upgrade tag and labels, and carries it between Android components as a Parcelable. Every
 * field is final and is assigned only in the private parcel constructor, so instances here are
 * built by CREATOR from a parcel. The constructor must read the fields in the same order that
 * writeToParcel writes them.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.network.models.myaccount.placead.AdLevel;

import java.util.ArrayList;
import java.util.List;

public class PriceModel implements Parcelable {

    private final String title;
    private final String subText;
    private final String image;
    private final List<String> keyPoints;
    private final AdLevel adLevel;
    private final Boolean isPopular;
    private final Double price;
    private final String priceLabel;
    private final String upgradeTag;
    private final LabelsListModel labels;

    public AdLevel getAdLevel() {
        return adLevel;
    }

    public Double getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public static final Parcelable.Creator<PriceModel> CREATOR = new Parcelable.Creator<PriceModel>() {
        public PriceModel createFromParcel(Parcel in) {
            return new PriceModel(in);
        }

        public PriceModel[] newArray(int size) {
            return new PriceModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subText);
        dest.writeString(image);
        dest.writeList(keyPoints);
        // The enum is stored as its ordinal, with -1 standing for null. Adding or reordering
        // AdLevel constants shifts every ordinal after the change, so the writer and the reader
        // must share one enum definition.
        dest.writeInt(adLevel == null ? -1 : adLevel.ordinal());
        // writeValue writes a type tag before the value, so a null Boolean or Double comes back as
        // null rather than a default primitive.
        dest.writeValue(isPopular);
        dest.writeValue(price);
        dest.writeString(priceLabel);
        dest.writeString(upgradeTag);
        dest.writeParcelable(labels, 0);
    }

    @SuppressWarnings("unchecked")
    private PriceModel(Parcel in) {
        title = in.readString();
        subText = in.readString();
        image = in.readString();
        // readList adds items into an existing list, so the list is created first.
        keyPoints = new ArrayList<>();
        in.readList(keyPoints, String.class.getClassLoader());
        int adLevelIndex = in.readInt();
        // -1 maps back to null, and any other value indexes the enum; for example, a stored 2
        // becomes AdLevel.values()[2].
        adLevel = adLevelIndex == -1 ? null : AdLevel.values()[adLevelIndex];
        isPopular = (Boolean) in.readValue(Boolean.class.getClassLoader());
        price = (Double) in.readValue(Double.class.getClassLoader());
        priceLabel = in.readString();
        upgradeTag = in.readString();
        labels = in.readParcelable(LabelsListModel.class.getClassLoader());
    }
}
