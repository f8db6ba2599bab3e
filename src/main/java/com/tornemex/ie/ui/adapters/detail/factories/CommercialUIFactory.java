/*
 * Formats a square-foot area as square metres and feet, or acres and hectares, via string
 * resources.
 */
package com.tornemex.ie.ui.adapters.detail.factories;

import android.content.res.Resources;

import com.tornemex.ie.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class CommercialUIFactory extends BerUIFactory
{
	public static String formatSquareMetresAndFeet(Resources resources, double areaFeet)
	{
		/*
		 *  1 square metre is equal to 10.7639104167 sq ft
		 */
		double areaMetres = (int)Math.floor(areaFeet/10.7639104167);
		// Flooring first means 1000 sq ft, about 92.9 square metres, shows as 92 beside 1,000; the
		// pattern groups thousands and keeps up to two decimals.
		NumberFormat format = new DecimalFormat("###,###,###.##");
		return resources.getString(R.string.commercial_sq_metres_and_ft, format.format(areaMetres), format.format(areaFeet));
	}
	
	public static String formatAcresAndHectares(Resources resources, double areaSqFt)
	{
		/* 
		 * There are 43560 sq ft in one acre
		 * 1 acre is equal to 0.404686 hectare
		 */
		double areaAcres = areaSqFt/43560;
		// For example 87120 sq ft is 2 acres, which gives 0.809372 hectares, printed as 0.81.
		double areaHectares = 0.404686*areaAcres;
		NumberFormat format = new DecimalFormat("###,###,###.##");
		return resources.getString(R.string.commercial_acres_and_hectares, format.format(areaAcres), format.format(areaHectares));
	}
}
