/*
 * Parking type, cost and spaces; parkingVisibility starts at 0, the value of View.VISIBLE.
 */
package com.tornemex.ie.ui.adapters.detail.data;

public class ParkingDetailsStructure extends BaseDetailsStructure
{
	public String parkingType;
	public String parkingCost;
	public String parkingSpaces;
	public int parkingVisibility;
}
