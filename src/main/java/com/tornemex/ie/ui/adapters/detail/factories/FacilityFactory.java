/*
 * Maps a facility name to a pair of int identifiers by comparing its lower-cased text with
 * fourteen fixed names; the second entry of a match is an R.string id.
 */
package com.tornemex.ie.ui.adapters.detail.factories;

import com.tornemex.ie.R;
import com.tornemex.ie.constants.Constants;

public abstract class FacilityFactory
{
	// Returns the facility's drawable resource id and its name string resource id
	public static int[] getFacilityIconAndName(String facilityName)
	{
		// Lower-casing with Constants.locale makes the match case-insensitive, so "Central
		// Heating" matches; a null name throws NullPointerException here.
		String name = facilityName.toLowerCase(Constants.locale);
		
		// Matching is whole-string equality, so extra spaces or other wording, such as
		// "garden/patio", fall through to the default.
		if (name.equals("parking"))
		{
			return new int[] {2131231499, R.string.parking};
		}
		else if (name.equals("house alarm"))
		{
			return new int[] {2131230886, R.string.house_alarm};
		}
		else if (name.equals("cable television"))
		{
			return new int[] {2131231614, R.string.cable_tv};
		}
		else if (name.equals("wheelchair access"))
		{
			return new int[] {2131231620, R.string.wheelchair_access};
		}
		else if (name.equals("central heating"))
		{
			return new int[] {2131231220, R.string.central_heating};
		}
		else if (name.equals("washing machine"))
		{
			return new int[] {2131231619, R.string.washing_machine};
		}
		else if (name.equals("dryer"))
		{
			return new int[] {2131231199, R.string.dryer};
		}
		else if (name.equals("dishwasher"))
		{
			return new int[] {2131231197, R.string.dishwasher};
		}
		else if (name.equals("microwave"))
		{
			return new int[] {2131231432, R.string.microwave};
		}
		else if (name.equals("pets allowed"))
		{
			return new int[] {2131231504, R.string.pets_allowed};
		}
		else if (name.equals("internet"))
		{
			return new int[] {2131231390, R.string.internet};
		}
		else if (name.equals("garden / patio / balcony"))
		{
			return new int[] {2131231212, R.string.garden_balcony};
		}
		else if (name.equals("serviced property"))
		{
			return new int[] {2131231542, R.string.serviced_property};
		}
		else if (name.equals("smoking"))
		{
			return new int[] {2131231545, R.string.smoking};
		}
		
		// An unmatched name returns 0 for both entries, which callers can test for.
		return new int[] { 0, 0 };
	}
}
