/*
 * Shared fields for every property detail view: price, address, description, contacts, agent,
 * listing date, map and virtual tour data. Every visibility field holds a View constant and starts
 * as GONE, so its section stays hidden until a factory makes it VISIBLE.
 */
package com.tornemex.ie.ui.adapters.detail.data;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

public abstract class BaseDetailsStructure
{
	public String price;
	public String address;
	
	public SpannableStringBuilder description;
	
	/**
	 * Both heights are in pixels: the measured full description and a fixed collapsed height.
	 */
	public int descriptionCollapsedHeight;
	public int descriptionHeight;

	public String contactName;
	
	public Spanned phone1Html;
	public int phone1Visibility = View.GONE;

	public Spanned phone2Html;
	public int phone2Visibility = View.GONE;

	public Spanned phoneInfoHtml;
	public int phoneInfoVisibility = View.GONE;
	
	//Agent Details
	public String agentDetails;

	public Spanned agentPhoneHtml;
	public int agentPhoneVisibility = View.GONE;
	
	public String agentLogoUrl;
	public int agentLogoVisibility = View.GONE;
	
	public Spanned psrLicenceHtml;
	public int psrLicenceVisibility = View.GONE;

	//Information
	public String dateEnteredText;

	//Price period
	public String pricePeriod = "";
	public int pricePeriodVisibility = View.GONE;

	//Map
	public String mapUrl;
	
	public String streetViewUrl;

	//Virtual tours
	public String virtualTourThumbnail;
	public String sponsorLogoUrl;
}
