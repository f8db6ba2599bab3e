/*
 * Builds the detail structure for a room-share ad: DetailsUIFactory.populate fills the shared
 * fields, then price, rooms, gender and couples icons, occupancy and availability are set, and the
 * inherited populateBerDetails adds BER fields last.
 */
package com.tornemex.ie.ui.adapters.detail.factories;

import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tornemex.ie.R;
import com.tornemex.ie.model.ModelUtils;
import com.tornemex.ie.model.ad.DaftSharingAd;
import com.tornemex.ie.model.searchapi.Room;
import com.tornemex.ie.ui.adapters.detail.data.SharingDetailsStructure;
import com.tornemex.ie.ui.adapters.utils.DetailAdapterUtils;

public abstract class SharingUIFactory extends BerUIFactory
{
	public static SharingDetailsStructure createSharingDetails(FragmentActivity activity, DaftSharingAd ad)
	{
		Resources resources = activity.getResources();
		final SharingDetailsStructure data = new SharingDetailsStructure();
		DetailsUIFactory.populate(activity, ad, data);
		String price = ModelUtils.formatPrice(ad.getPrice(), null, ad.getCurrencySymbol(), false);
		// With more than one room the price is wrapped in the price_from string; one room or none
		// shows the bare price.
		data.price = (ad.getRooms().size() > 1) ? resources.getString(R.string.price_from, price) : price;
		data.pricePeriodVisibility = View.VISIBLE;
		data.pricePeriod = DetailAdapterUtils.getRentPeriodSuffix(resources, ad.getRentCollectionPeriod());
		data.bedrooms = Integer.toString(ad.getNumberOfBedrooms());
		// Stops at the first en-suite room; with none, bathrooms is null and the bed and bath
		// section is hidden even though bedrooms was set.
		boolean ensuiteFound = false;
		for (Room room : ad.getRooms())
		{
			if (room.isEnsuite())
			{
				ensuiteFound = true;
				break;
			}
		}
		data.bathrooms = ensuiteFound ? resources.getString(R.string.ad_details_en_suite) : null;
		data.bedBathVisibility = ensuiteFound ? View.VISIBLE : View.GONE;
		// Icon values are drawable resource ids
		switch (ad.getAllowedGender())
		{
		// FEMALE and EITHER mark the female option selected with the main text colour, MALE picks
		// the other icon and the unselected colour; a null gender throws NullPointerException.
		case FEMALE:
		case EITHER:
		{
			data.femaleIconResId = 2131231378;
			data.femaleTextColorResId = R.color.daft_main_text_color;
		}
		break;
		case MALE:
		{
			data.femaleIconResId = 2131231379;
			data.femaleTextColorResId = R.color.property_detail_looking_unselected_roboto;
		}
		}
		// Mirrors the first switch: MALE and EITHER select the male option, FEMALE leaves it
		// unselected.
		switch (ad.getAllowedGender())
		{
		case FEMALE:
		{
			data.maleIconResId = 2131231312;
			data.maleTextColorResId = R.color.property_detail_looking_unselected_roboto;
		}
		break;
		case MALE:
		case EITHER:
		{
			data.maleIconResId = 2131231311;
			data.maleTextColorResId = R.color.daft_main_text_color;
		}
		}
		boolean couplesAllowed = ad.isCouplesAllowed();
		data.couplesIconResId = couplesAllowed ? 2131231341 : 2131231342;
		data.couplesTextColorResId = couplesAllowed ? R.color.daft_main_text_color : R.color.property_detail_looking_unselected_roboto;
		data.occupants = Integer.toString(ad.getOccupants());
		data.ownerOccupiedText = ad.isOwnerOccupied() ? resources.getString(R.string.sharing_is_owner_occupied) : resources.getString(R.string.sharing_not_owner_occupied);
		data.availableFromText = DetailAdapterUtils.getAvailableFromText(resources, ad.getAvailableFor(), ad.getAvailableDate());
		
		populateBerDetails(resources, ad, data);
		
		return data;
	}
}
