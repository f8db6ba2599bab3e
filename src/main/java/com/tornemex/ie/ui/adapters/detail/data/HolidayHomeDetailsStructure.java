/*
 * Holiday-home season, minimum stay and check-in text over bedroom, bathroom and BER fields.
 */
package com.tornemex.ie.ui.adapters.detail.data;

public class HolidayHomeDetailsStructure extends BedBathUIStructure
{
	public String season;
	public String minimumStay;
	public String checkInTime;
}
