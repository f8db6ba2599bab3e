/*
 * Splits an auction Date into day name, day of month, month and time strings beside a note.
 */
package com.tornemex.ie.ui.adapters.detail.factories;

import com.tornemex.ie.constants.Constants;
import com.tornemex.ie.ui.adapters.detail.data.AuctionDetailsStructure;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AuctionUIFactory
{
	public static AuctionDetailsStructure createAuctionDetails(Date date, String note)
	{
	    AuctionDetailsStructure data = new AuctionDetailsStructure();
		
		// One format call with semicolon separators splits into four parts; in English, Tuesday
		// the 5th of March at 14:30 gives Tuesday;5;March;2:30PM.
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE;d;MMMM;h:mma", Constants.locale);
		String dateString = sdf.format(date);
		String[] dateElements = dateString.split(";");
	
		data.dayName = dateElements[0];
		data.dayOfMonth = dateElements[1];
		data.month = dateElements[2];
		data.time = dateElements[3];
		
		data.note = note;
		
		return data;
	}
}
