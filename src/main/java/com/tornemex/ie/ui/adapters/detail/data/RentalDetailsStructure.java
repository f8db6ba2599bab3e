/*
 * Rental terms (collection period, deposit, lease length, availability) over bedroom, bathroom and
 * BER fields.
 */
package com.tornemex.ie.ui.adapters.detail.data;

public class RentalDetailsStructure extends BedBathUIStructure
{
	public String rentCollectionPeriod;

	public String deposit;

	public String leaseLength;

	public String availableFrom;
}
