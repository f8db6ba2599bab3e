/*
 * Commercial listing fields with optional auction details; floorAreaVisibility starts at 0, which
 * equals View.VISIBLE.
 */
package com.tornemex.ie.ui.adapters.detail.data;

public class CommercialDetailsStructure extends BerDetailsStructure
{
	public AuctionDetailsStructure auctionDetails;
	public String tenure;
	public String useType;
	public String zoning;
	
	public String floorArea;
	public int floorAreaVisibility;
}
