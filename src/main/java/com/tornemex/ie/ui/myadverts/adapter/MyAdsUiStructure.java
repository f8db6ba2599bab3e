package com.tornemex.ie.ui.myadverts.adapter;

/**
 * What one row of the my-ads lists shows, filled by the UI factories and read by the adapters.
 * Visibility fields hold View constants; badgeResId is a drawable resource id.
 */
public class MyAdsUiStructure {
    public String thumbnailUrl;
    public int badgeResId;
    public String priceText;
    public String priceDetailText;
    public int priceDetailVisibility;
    public String addressLineOne;
    public String addressLineTwo;
    public String daysRemainingText;
    public String viewsText;
    public String deactivateDateText;
}
