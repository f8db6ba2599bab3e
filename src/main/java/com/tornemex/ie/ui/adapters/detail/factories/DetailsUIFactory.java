/*
 * Fills the fields shared by every detail structure from a DaftAd into a structure the caller
 * supplies: plain address, description text with its measured height, contact and agent lines from
 * string resources, the listing date, map and Street View URIs, and virtual tour images. Each
 * optional line becomes VISIBLE only when its source text is non-empty; price and price period are
 * left to the calling factory.
 */
package com.tornemex.ie.ui.adapters.detail.factories;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.tornemex.ie.R;
import com.tornemex.ie.constants.Constants;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.ad.VirtualTourAd;
import com.tornemex.ie.model.searchapi.Agent;
import com.tornemex.ie.model.searchapi.VirtualTour;
import com.tornemex.ie.ui.adapters.detail.data.BaseDetailsStructure;
import com.tornemex.ie.util.HtmlUtilKt;
import com.tornemex.ie.util.ScreenUtilsKt;
import com.tornemex.ie.util.Utils;

import java.text.SimpleDateFormat;

import org.apache.commons.lang3.StringUtils;

public abstract class DetailsUIFactory
{
	public static void populate(final Context context, DaftAd ad, BaseDetailsStructure baseDetails)
	{
		Resources resources = context.getResources();
		
		// Going through toSpanned and back with toString keeps only the characters of the address,
		// without spans.
		baseDetails.address = HtmlUtilKt.toSpanned(ad.getFullAddress()).toString();
		
		String adDescription = ad.getDescription();
		// When StringUtils.isNotEmpty rejects the description, the builder starts empty instead of calling
		// trim.
		SpannableStringBuilder description = new SpannableStringBuilder(StringUtils.isNotEmpty(adDescription) ?
				adDescription.trim() : "");

		// Only a non-empty description gets a trailing line separator
		if (StringUtils.isNotEmpty(adDescription) && !description.toString().endsWith(System.getProperty("line.separator")))
		{
			description.append(System.getProperty("line.separator"));
		}

		baseDetails.description = description;
		
        // Measured once from the final text, separator included, with the small text size, screen
        // width, side margin, line spacing and a sans-serif face; the collapsed height is a fixed
        // dimension.
        baseDetails.descriptionHeight = Utils.measureTextHeight(context, description.toString(), 
        		resources.getDimensionPixelSize(R.dimen.text_small), ScreenUtilsKt.getScreenSize(context).x, 
        		resources.getDimensionPixelSize(R.dimen.property_detail_margin_left_right), 
        		resources.getDimensionPixelSize(R.dimen.property_detail_description_line_spacing_extra), 
        		Typeface.SANS_SERIF);
        baseDetails.descriptionCollapsedHeight = resources.getDimensionPixelSize(R.dimen.property_detail_description_collapsed_height);
        
        baseDetails.contactName = ad.getContactName();
        
        String phone1 = ad.getPhone1();
        
        // If phone1 is null or empty the line is hidden and phone1Html is not written.
        if (StringUtils.isNotEmpty(phone1))
        {
        	baseDetails.phone1Html = HtmlUtilKt.toSpanned(resources.getString(R.string.contact_detail_phone_number, phone1));
        	baseDetails.phone1Visibility = View.VISIBLE;
        }
        else
        {
        	baseDetails.phone1Visibility = View.GONE;
        }
        
        String phone2 = ad.getPhone2();
        String firstPhone = ad.getPhone1();

        // Shown only if non-empty and different from the first number once spaces are removed: "01
        // 234 5678" and "012345678" match, so the second is hidden; a null first number compares
        // as empty.
        if (StringUtils.isNotEmpty(phone2) && !((firstPhone == null ? "" : firstPhone).replace(" ", "").trim()).equals((phone2 == null ? "" : phone2).replace(" ", "").trim()))
        {
        	baseDetails.phone2Html = HtmlUtilKt.toSpanned(resources.getString(R.string.contact_detail_phone_number, phone2));
        	baseDetails.phone2Visibility = View.VISIBLE;
        }
        else
        {
        	baseDetails.phone2Visibility = View.GONE;
        }
        
        String phoneInfo = ad.getPhoneInfo(); 
        
        if (StringUtils.isNotEmpty(phoneInfo))
        {
        	baseDetails.phoneInfoHtml = HtmlUtilKt.toSpanned(resources.getString(R.string.contact_detail_phone_when_to_call, phoneInfo));
        	
        	baseDetails.phoneInfoVisibility = View.VISIBLE;
        }
        else
        {
        	baseDetails.phoneInfoVisibility = View.GONE;
        }
        
        Agent agentResult = ad.getAgent();
        // Without an agent, every agent field keeps the value it already had, on a fresh structure
        // null or GONE.
        if (agentResult != null)
        {
        	baseDetails.agentDetails = resources.getString(R.string.property_details_agent_name_address, agentResult.getName(), agentResult.getAddress());

        	String agentPhoneNumber = agentResult.getPhone();
        	
        	// An empty agent phone or PSR id has no else branch, so its visibility is left
        	// unchanged.
        	if (StringUtils.isNotEmpty(agentPhoneNumber))
        	{
        		baseDetails.agentPhoneHtml = HtmlUtilKt.toSpanned(resources.getString(R.string.contact_detail_phone_number, agentPhoneNumber));
        		baseDetails.agentPhoneVisibility = View.VISIBLE;
        	}
        	
        	String agentLicense = agentResult.getPsrId();
        	if (StringUtils.isNotEmpty(agentLicense))
        	{
        		baseDetails.psrLicenceHtml = HtmlUtilKt.toSpanned(resources.getString(R.string.contact_detail_agent_psr_licence, agentLicense));
        		baseDetails.psrLicenceVisibility = View.VISIBLE;
        	}
        	
        	baseDetails.agentLogoUrl = agentResult.getMainLogoUrl();
        	baseDetails.agentLogoVisibility = StringUtils.isNotEmpty(baseDetails.agentLogoUrl) ? View.VISIBLE : View.GONE;
        }
        
        // Day and month are zero-padded, so day 5 of month 3 prints as 05.03 before the four-digit
        // year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Constants.locale);
        baseDetails.dateEnteredText = resources.getString(R.string.property_details_date_entered_text, dateFormat.format(ad.getListingDate()));

        ad.getBerModel();
        
		// The map is requested at screen width by the parallax image height in pixels, so a
		// 1080-pixel screen and 600-pixel height give size=1080x600, centred on latitude,longitude
		// at zoom 16.
		int mapWidth = ScreenUtilsKt.getScreenSize(context).x;
		int mapHeight = context.getResources().getDimensionPixelSize(R.dimen.parallax_image_height);
		String latLong = ad.getLatitude() + "," + ad.getLongitude();
		
        baseDetails.mapUrl = "http://maps.googleapis.com/maps/api/staticmap?zoom=16&size=" + mapWidth + "x" 
        		+ mapHeight + "&center=" + latLong + "&sensor=false";
        
        // The Street View URI reuses the map's latitude and longitude.
        baseDetails.streetViewUrl = "google.streetview:cbll=" + String.valueOf(ad.getLatitude()) + "," + String.valueOf(ad.getLongitude());
        
        // Only a VirtualTourAd that reports a tour sets the thumbnail and sponsor logo; otherwise
        // both keep their earlier values.
        if (ad instanceof VirtualTourAd)
        {
        	VirtualTourAd vTourAd = (VirtualTourAd)ad;
        	if (vTourAd.hasVirtualTour())
        	{
        		VirtualTour vTour = vTourAd.getVirtualTour();
        		vTour.getUrl();
        		baseDetails.virtualTourThumbnail = vTour.getThumbnail();
        		baseDetails.sponsorLogoUrl = vTour.getSponsorLogo();
        	}
        }
	}
}
