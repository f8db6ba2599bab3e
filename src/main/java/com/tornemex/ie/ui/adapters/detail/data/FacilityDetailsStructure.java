/*
 * Carries one int icon identifier for a single facility entry.
 */
package com.tornemex.ie.ui.adapters.detail.data;

public class FacilityDetailsStructure
{
	public int iconResId;
}
