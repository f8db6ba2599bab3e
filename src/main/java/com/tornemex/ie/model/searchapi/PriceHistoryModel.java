/*
 * Records one price change: a long timestamp, the new price and an amount, parcelled in a fixed
 * order. The Date form is derived lazily from the timestamp and cached in a field that is never
 * parcelled.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.util.DateUtilKt;

import java.util.Date;

public class PriceHistoryModel implements Parcelable {
    private long dateChanged;
    private int newPrice;
    private int amount;
    /**
     * Transient cache for getDateChanged. After unparcelling it starts null and is rebuilt from
     * dateChanged on first access.
     */
    private transient Date dateChangedAsDate;

    public int getAmount() {
        return amount;
    }

    public static final Parcelable.Creator<PriceHistoryModel> CREATOR = new Parcelable.Creator<PriceHistoryModel>() {
        public PriceHistoryModel createFromParcel(Parcel in) {
            return new PriceHistoryModel(in);
        }

        public PriceHistoryModel[] newArray(int size) {
            return new PriceHistoryModel[size];
        }
    };

    /**
     * Converts dateChanged once through DateUtilKt.toDate and reuses the result. A value passed to
     * setDateChangedAsDate takes precedence, because it fills the cache first.
     */
    public Date getDateChanged() {
        if (dateChangedAsDate == null) {
            dateChangedAsDate = DateUtilKt.toDate(dateChanged);
        }
        return dateChangedAsDate;
    }

    public int getNewPrice() {
        return newPrice;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDateChangedAsDate(Date dateChangedAsDate) {
        this.dateChangedAsDate = dateChangedAsDate;
    }

    public void setNewPrice(int newPrice) {
        this.newPrice = newPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dateChanged);
        dest.writeInt(newPrice);
        dest.writeInt(amount);
    }

    public PriceHistoryModel(Parcel in) {
        dateChanged = in.readLong();
        newPrice = in.readInt();
        amount = in.readInt();
    }

    public PriceHistoryModel() {
        //empty constructor
    }
}
