/*
 * Holds the four date parts and the note that AuctionUIFactory produces.
 */
package com.tornemex.ie.ui.adapters.detail.data;

public class AuctionDetailsStructure
{
	public String dayName;
	public String dayOfMonth;
	public String month;
	public String time;
	public String note;
}
