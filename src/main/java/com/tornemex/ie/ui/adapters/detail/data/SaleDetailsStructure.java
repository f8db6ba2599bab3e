/*
 * Sale fields over bedroom, bathroom and BER data; auctionDetails stays null unless a factory sets
 * it.
 */
package com.tornemex.ie.ui.adapters.detail.data;

public class SaleDetailsStructure extends BedBathUIStructure
{
	public AuctionDetailsStructure auctionDetails;

	public String saleType;

	public String ber;
	
	public String priceNote;

	public String saleStatus;
}
