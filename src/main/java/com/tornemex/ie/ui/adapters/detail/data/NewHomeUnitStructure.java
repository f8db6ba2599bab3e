/*
 * One unit's name, availability flag and styled description text.
 */
package com.tornemex.ie.ui.adapters.detail.data;

import android.text.Spanned;

public class NewHomeUnitStructure
{
	public String unitName;
	
	public boolean isAvailable;
	
	public Spanned unitDescription;
}
