/*
 * One room's styled rent text and count; roomVisibility starts at 0, which is View.VISIBLE.
 */
package com.tornemex.ie.ui.adapters.detail.data;

import android.text.Spanned;

public class SharingRoomStructure
{
	public Spanned rentText;
	public int roomCount;
	public int roomVisibility;
}
