/*
 * Plain text date, time and note for one viewing slot.
 */
package com.tornemex.ie.ui.adapters.detail.data;

public class ViewingsStructure
{
	public String viewingDate;
	public String viewingTime;
	public String viewingNote;
}
