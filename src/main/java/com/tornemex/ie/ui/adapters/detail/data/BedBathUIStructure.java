/*
 * Bedroom and bathroom text over the BER fields; bedBathVisibility starts VISIBLE.
 */
package com.tornemex.ie.ui.adapters.detail.data;

import android.view.View;

public abstract class BedBathUIStructure extends BerDetailsStructure
{
	public String bedrooms;
	public String bathrooms;
	
	public int bedBathVisibility = View.VISIBLE;
}
