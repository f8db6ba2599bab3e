/*
 * Presents parking-space ads in the property details list. setAd keeps the ad only when it is the
 * parking ad type. createDetailsStructure formats price, rent period, space count, access text and
 * availability into a ParkingDetailsStructure kept in parkingStructure. getTypeView binds row 16
 * (spaces and access) and row 27 (availability) from that field, so createDetailsStructure must
 * run first.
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
import com.tornemex.ie.model.ad.DaftParkingAd;
import com.tornemex.ie.ui.adapters.detail.data.BaseDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.data.ParkingDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.factories.DetailsUIFactory;
import com.tornemex.ie.ui.adapters.utils.DetailAdapterUtils;
import com.tornemex.ie.ui.interfaces.AdapterClickCallback;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class ParkingAdAdapter extends PropertyDetailsAdapter {
    /**
     * Set only by setAd for a parking ad; other ad types leave it unchanged.
     */
    public DaftParkingAd parkingAd;
    /**
     * Built by createDetailsStructure and read by getTypeView for rows 16 and 27.
     */
    public ParkingDetailsStructure parkingStructure;
    @Override
    public final void setAd(DaftAd data) {
        if (data instanceof DaftParkingAd) {
            this.parkingAd = (DaftParkingAd) data;
        }
    }

    @Override
    public final void addHeaderRows(ArrayList<PropertyDetailsRow> items) {
        // Rows are added in on-screen order: summary, parking summary, features, description, map
        // and street view.
        items.add(new PropertyDetailsRow(R.layout.property_details_summary_details, 0));
        items.add(new PropertyDetailsRow(R.layout.property_details_parking_summary, 16));
        // The features row uses the plain info-title layout, not the availability variant used by
        // holiday homes.
        addFeaturesRow(R.layout.property_details_info_title, items);
        addDescriptionRow(items);
        addMapRow(items);
        addStreetViewRows(items);
    }

    @Override
    public final BaseDetailsStructure createDetailsStructure() {
        DaftParkingAd ad = parkingAd;
        Context context = this.activity;
        Resources res = context.getResources();
        ParkingDetailsStructure structure = new ParkingDetailsStructure();

        DetailsUIFactory.populate(context, ad, structure);
        structure.price = ModelUtils.formatPrice(ad.getPrice(), ad.getCurrencySymbol(), false);

        // Only the "rental" property type gets a rent-period suffix; otherwise
        // pricePeriodVisibility stays as DetailsUIFactory.populate left it.
        if (ad.getPropertyType().equals("rental")) {
            structure.pricePeriodVisibility = View.VISIBLE;
            structure.pricePeriod = DetailAdapterUtils.getRentPeriodSuffix(res, ad.getRentCollectionPeriod());
        }

        // parkingType holds the space count as text, so 3 becomes "3"; row 16 shows it in the
        // spaces view.
        structure.parkingType = Integer.toString(ad.getSpacesAvailable());
        structure.parkingSpaces = DetailAdapterUtils.getParkingAccessText(res, ad);
        // Visibility follows StringUtils.isNotEmpty on the access text; row 16 applies it to the access
        // TextView only.
        int visibility = StringUtils.isNotEmpty(structure.parkingSpaces) ? View.VISIBLE : View.GONE;
        structure.parkingVisibility = visibility;
        // parkingCost holds availability text from the ad's available date; row 27 shows it beside
        // the fixed availability label.
        structure.parkingCost = DetailAdapterUtils.getAvailableFromText(res, 0, ad.getAvailableDate());

        parkingStructure = structure;
        return parkingStructure;
    }

    /**
     * Keeps the two summary text views in the view tag so a reused row 16 skips findViewById.
     */
    public class ParkingSummaryHolder {
        public TextView spacesText;
        public TextView accessText;
    }

    @Override
    public final View getTypeView(int position, View convertView, ViewGroup parent) {
        PropertyDetailsRow item = getItem(position);
        TextView holder2;
        ParkingSummaryHolder summaryHolder;
        // Only rows 16 and 27 are handled; any other type returns the passed convertView as it is.
        switch (item.rowType) {
            case 16:
                // A view is inflated only when none is passed; a reused one must already carry a
                // ParkingSummaryHolder tag.
                if (convertView == null) {
                    convertView = inflateRow(parent, position);
                    summaryHolder = new ParkingSummaryHolder();
                    summaryHolder.spacesText = (TextView) convertView.findViewById(R.id.parking_spaces);
                    summaryHolder.accessText = (TextView) convertView.findViewById(R.id.hour_access_number);
                    convertView.setTag(summaryHolder);
                }
                summaryHolder = (ParkingSummaryHolder) convertView.getTag();
                summaryHolder.spacesText.setText(parkingStructure.parkingType);
                String number = parkingStructure.parkingSpaces;
                holder2 = summaryHolder.accessText;
                holder2.setText(number);
                // Visibility is set on every bind, so a reused row takes the current ad's state
                // rather than an earlier one.
                holder2.setVisibility(parkingStructure.parkingVisibility);
                break;
            case 27:
                PropertyInfoSingleLineHolder sigLineHolder;
                if (convertView == null) {
                    convertView = inflateRow(parent, position);
                    sigLineHolder = new PropertyInfoSingleLineHolder();
                    sigLineHolder.label = (TextView) convertView.findViewById(R.id.property_info_top_title);
                    sigLineHolder.value = (TextView) convertView.findViewById(R.id.property_info_top_label);
                    convertView.setTag(sigLineHolder);
                }
                sigLineHolder = (PropertyInfoSingleLineHolder) convertView.getTag();
                // The label is a fixed string resource; only the value line depends on the ad.
                sigLineHolder.label.setText(R.string.availability);
                String value = parkingStructure.parkingCost;
                sigLineHolder.value.setText(value);
                break;
        }
        return convertView;
    }

    public ParkingAdAdapter(FragmentActivity activity, DaftAd data,
                            AdapterClickCallback callback, boolean shouldDisplayRefineOptionTitle, RequestManager requestManager) {
        super(activity, data, callback, shouldDisplayRefineOptionTitle, requestManager);
    }

}
