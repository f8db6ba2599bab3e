/*
 * One price history row; visibility starts at 0, which is View.VISIBLE.
 */
package com.tornemex.ie.ui.adapters.detail.data;

public class PriceHistoryStructure
{
	public String date;
	public String event;
	public String price;
	public boolean isIncrease;
	public int textColor;
	public int visibility;
}
