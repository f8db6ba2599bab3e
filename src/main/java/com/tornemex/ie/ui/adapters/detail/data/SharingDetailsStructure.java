package com.tornemex.ie.ui.adapters.detail.data;

/**
 * Sharing ad details: the "looking for" icons and colours are drawable and colour resource ids.
 */
public class SharingDetailsStructure extends BedBathUIStructure
{
	public String availableFromText;
	public String ownerOccupiedText;
	public String occupants;

	public int femaleIconResId;
	public int femaleTextColorResId;
	public int maleIconResId;
	public int maleTextColorResId;
	public int couplesIconResId;
	public int couplesTextColorResId;
}
