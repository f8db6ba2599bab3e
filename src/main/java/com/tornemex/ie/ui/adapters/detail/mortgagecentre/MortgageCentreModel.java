/*
 * Plain holder of resource ids and a link for one card.
 */
package com.tornemex.ie.ui.adapters.detail.mortgagecentre;

public class MortgageCentreModel {

    public int titleRes;

    public int colorRes;

    public int bodyRes;

    public int iconRes;

    public String url;

}
