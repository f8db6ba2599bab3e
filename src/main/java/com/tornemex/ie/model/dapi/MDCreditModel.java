/*
 * Holds a credit amount, a discount percentage and a list of token strings, parcelled in that
 * order. An enum of credit lines pairs each upgrade tag name with a string resource id for its
 * label. An unset credit or discount reads as zero and unset tokens read as an empty list, so
 * callers need no null checks.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.R;

import ie.bravaza.dschapi.models.myaccount.placead.AdLevel;

import java.util.ArrayList;
import java.util.List;

public class MDCreditModel implements Parcelable
{
    public enum CreditLine
    {
        /**
         * standard_ad has -1 in place of a label resource id.
         */
        standard_ad("standard", -1), featured_ad("featured", R.string.enhance_credits_feature_token), premium_ad("premium", R.string.enhance_credits_premium_token),
        sticker("sticker_N", R.string.enhance_credits_sticker_token), rent("rent", R.string.enhance_credits_rent_token), pie("pie", R.string.enhance_credits_pie_token);

        public String tagUpgradeName;
        public int idLabel;

        CreditLine(String tagUpgradeName, int idLabel)
        {
            this.tagUpgradeName = tagUpgradeName;
            this.idLabel = idLabel;
        }

        /**
         * Maps the AdLevel values standard, featured and premium to their credit lines, and any
         * other level gives null, so callers must check the result.
         */
        public static CreditLine getForAdLevel(AdLevel level)
        {
            switch (level)
            {
                case standard:
                    return standard_ad;
                case featured:
                    return featured_ad;
                case premium:
                    return premium_ad;
                default:
                    return null;
            }
        }
    }

    private Double credit;
    private Double discountPercentage;

    public MDCreditModel()
    {
    }

    public MDCreditModel(Parcel in, int flags)
    {
        this(in);
    }

    public Double getCredit()
    {
        // An unset credit reads as 0.0 rather than null.
        return credit == null ? 0 : credit;
    }

    public Double getDiscountPercentage()
    {
        return discountPercentage == null ? 0 : discountPercentage;
    }

    public List<String> getTokens()
    {
        // Creates and keeps the list on the first call, so items added to the returned list stay
        // with the model.
        if (tokens == null)
        {
            tokens = new ArrayList<String>();
        }
        return tokens;
    }

    private List<String> tokens;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeValue(credit);
        out.writeValue(discountPercentage);
        out.writeList(tokens);
    }

    private MDCreditModel(Parcel in)
    {
        credit = (Double) in.readValue(Double.class.getClassLoader());
        discountPercentage = (Double) in.readValue(Double.class.getClassLoader());

        // readList adds into an existing list, so a fresh one is made first.
        tokens = new ArrayList<String>();
        in.readList(tokens, String.class.getClassLoader());
    }

    public static final Creator<MDCreditModel> CREATOR = new Creator<MDCreditModel>()
    {
        @Override
        public MDCreditModel createFromParcel(Parcel in)
        {
            return new MDCreditModel(in, 0);
        }

        @Override
        public MDCreditModel[] newArray(int size)
        {
            return new MDCreditModel[size];
        }
    };
}
