/*
 * Shows short-term holiday home ads in the property details list, drawing bed/bath and BER data
 * through its parent classes. setAd keeps the ad only when it is the short-term ad type, and
 * addHeaderRows and createDetailsStructure read that field, so a matching ad must be set first.
 * createDetailsStructure builds one HolidayHomeDetailsStructure and stores it in
 * holidayHomeStructure. The BER getter, the bed/bath getter and getTypeView all read that field
 * rather than rebuilding it.
 */
package com.tornemex.ie.ui.adapters.detail;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestManager;
import com.tornemex.ie.R;
import com.tornemex.ie.model.ModelUtils;
import com.tornemex.ie.model.PropertyDetailsRow;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.ad.DaftShortTermAd;
import com.tornemex.ie.ui.adapters.detail.data.BaseDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.data.BedBathUIStructure;
import com.tornemex.ie.ui.adapters.detail.data.BerDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.data.HolidayHomeDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.factories.BerUIFactory;
import com.tornemex.ie.ui.adapters.detail.factories.DetailsUIFactory;
import com.tornemex.ie.ui.adapters.utils.DetailAdapterUtils;
import com.tornemex.ie.ui.interfaces.AdapterClickCallback;

import java.util.ArrayList;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Details adapter specific to holiday home types.
 */
public class HolidayHomeAdAdapter extends BedBathPropertyAdapter {
    /**
     * Set only by setAd for a short-term ad; addHeaderRows and createDetailsStructure read it
     * without a null check.
     */
    public DaftShortTermAd shortTermAd;
    /**
     * One object is returned by both getBerStructure and getBedBathStructure; it is null until
     * createDetailsStructure runs.
     */
    public HolidayHomeDetailsStructure holidayHomeStructure;

    @Override
    public final void setAd(DaftAd data) {
        // Any other ad type is ignored and leaves the previous shortTermAd in place.
        if (data instanceof DaftShortTermAd) {
            shortTermAd = (DaftShortTermAd) data;
        }
    }

    @Override
    public final BerDetailsStructure getBerStructure() {
        return holidayHomeStructure;
    }

    @Override
    public final BedBathUIStructure getBedBathStructure() {
        return holidayHomeStructure;
    }

    @Override
    public final void addHeaderRows(ArrayList<PropertyDetailsRow> items) {
        // Rows are added in on-screen order: summary, text BER summary, features, description,
        // map, street view, facilities, then BER info.
        items.add(new PropertyDetailsRow(R.layout.property_details_summary_details, 0));
        BerPropertyAdapter.addTextBerSummary(items);

        addFeaturesRow(R.layout.property_details_info_title_and_availability, items);
        addDescriptionRow(items);

        addMapRow(items);
        addStreetViewRows(items);
        addFacilities(items, shortTermAd.getFacilities());
        BerPropertyAdapter.addBerInfo(shortTermAd.getBerModel(), items);
    }

    @Override
    public final BaseDetailsStructure createDetailsStructure() {
        DaftShortTermAd ad = shortTermAd;
        Context context = this.activity;
        Resources res = context.getResources();
        HolidayHomeDetailsStructure structure = new HolidayHomeDetailsStructure();

        DetailsUIFactory.populate(context, ad, structure);
        // The formatted price is inserted as the argument of R.string.price_from, and the false
        // flag is passed straight to ModelUtils.formatPrice.
        structure.price = res.getString(R.string.price_from, ModelUtils.formatPrice(ad.getPrice(), ad.getCurrencySymbol(), false));

        // The season summary is filled with bedrooms, sleeps count and bathrooms, in that argument
        // order; row 17 shows it.
        structure.season = res.getString(R.string.property_details_holiday_homes_summary, ad.getBedrooms(), ad.getSleepsNumber(), ad.getBathrooms());
        structure.bedrooms = Integer.toString(ad.getBedrooms());
        structure.bathrooms = Integer.toString(ad.getBathrooms());

        String type = ad.getPropertyType();
        // Two raw type keys map to localised labels; any other key is only title-cased, so
        // "cottage" becomes "Cottage". A switch on a null String throws NullPointerException.
        switch (type) {
            case "holidayhome":
                type = WordUtils.capitalizeFully(res.getString(R.string.advertise_prop_holiday_home));
                break;
            case "serviced":
                type = WordUtils.capitalizeFully(res.getString(R.string.advertise_prop_type_of_apt, "serviced"));
                break;
            default:
                type = WordUtils.capitalizeFully(type);
                break;
        }
        // The type label is stored in minimumStay, which row 27 shows as its top line.
        structure.minimumStay = type;

        // checkInTime holds the availability text built from the ad's available date; row 27 shows
        // it as its bottom line.
        structure.checkInTime = DetailAdapterUtils.getAvailableFromText(res, 0, ad.getAvailableDate());
        structure.pricePeriodVisibility = View.VISIBLE;
        structure.pricePeriod = DetailAdapterUtils.getRentPeriodSuffix(res, ad.getRentCollectionPeriod());

        BerUIFactory.populateBerDetails(res, ad, structure);
        // Cached so getTypeView and the BER and bed/bath getters can read it after this call.
        holidayHomeStructure = structure;
        return holidayHomeStructure;
    }

    @Override
    public final View getTypeView(int position, View convertView, ViewGroup parent) {
        PropertyDetailsRow item = getItem(position);

        // Rows 17 and 27 are bound here; every other row type is passed to the parent.
        switch (item.rowType) {
            case 17:
                PropertyDetailsSummaryTextBer holder;
                // A recycled view is reused as it is, and its tag is cast back to the summary
                // holder.
                if (convertView == null) {
                    convertView = inflateRow(parent, position);
                    holder = new PropertyDetailsSummaryTextBer(convertView);
                    convertView.setTag(holder);
                }
                holder = (PropertyDetailsSummaryTextBer) convertView.getTag();
                holder.typeText.setText(holidayHomeStructure.season);

                bindBerIcon(holder.berImage);
                break;
            case 27:
                PropertyDetailsDoubleLineInfoBar doubleLineHolder;
                // Unlike row 17, a recycled view that is not a TextView is also reinflated here.
                if (convertView == null || !(convertView instanceof TextView)) {
                    convertView = inflateRow(parent, position);
                    doubleLineHolder = new PropertyDetailsDoubleLineInfoBar(convertView);
                    convertView.setTag(doubleLineHolder);
                }
                doubleLineHolder = (PropertyDetailsDoubleLineInfoBar) convertView.getTag();
                String top_title = holidayHomeStructure.minimumStay;
                doubleLineHolder.topLabel.setText(top_title);
                String bottom_label = holidayHomeStructure.checkInTime;
                doubleLineHolder.bottomLabel.setText(bottom_label);
                break;
            default:
                convertView = super.getTypeView(position, convertView, parent);
                break;
        }

        return convertView;
    }

    public HolidayHomeAdAdapter(FragmentActivity activity, DaftAd data,
                                AdapterClickCallback callback, boolean shouldDisplayRefineOptionTitle, RequestManager requestManager) {
        super(activity, data, callback, shouldDisplayRefineOptionTitle, requestManager);
    }
}
