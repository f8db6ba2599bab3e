/*
 * Renders the bed, bath and BER summary row, row type 1, within the property-details adapter
 * chain. getTypeView handles only type-1 rows and passes every other type up to
 * BerPropertyAdapter. Subclasses supply the bedroom and bathroom text and the bathroom visibility
 * through getBedBathStructure. The BER icon is bound through the inherited bindBerIcon.
 */
package com.tornemex.ie.ui.adapters.detail;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestManager;
import com.tornemex.ie.R;
import com.tornemex.ie.model.PropertyDetailsRow;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.ui.adapters.detail.data.BedBathUIStructure;
import com.tornemex.ie.ui.interfaces.AdapterClickCallback;

import java.util.ArrayList;

abstract class BedBathPropertyAdapter extends BerPropertyAdapter {

    public BedBathPropertyAdapter(FragmentActivity fragmentActivity, DaftAd daftAd, AdapterClickCallback adapterClickCallback, boolean z, RequestManager requestManager) {
        super(fragmentActivity, daftAd, adapterClickCallback, z, requestManager);
    }

    public static void addBedBathSummary(ArrayList<PropertyDetailsRow> mFeedList) {
        Log.v("BedBathProperty", "Adding Bed and Bath Summary");
        // getTypeView checks for row type 1 to draw this summary.
        mFeedList.add(new PropertyDetailsRow(R.layout.property_details_bed_bath_ber_summary, 1));
    }

    public abstract BedBathUIStructure getBedBathStructure();

    @Override
    public View getTypeView(int i, View view, ViewGroup viewGroup) {
        if (getItem(i).rowType != 1) {
            return super.getTypeView(i, view, viewGroup);
        }
        // The holder is built only for a fresh view. A view passed in for reuse must already carry
        // this holder in its tag, or the cast below fails.
        if (view == null) {
            view = inflateRow(viewGroup, i);
            BedBathBerSummaryViewHolder bedBathBerSummaryViewHolder = new BedBathBerSummaryViewHolder();
            bedBathBerSummaryViewHolder.bedrooms = (TextView) view.findViewById(R.id.property_bedrooms);
            bedBathBerSummaryViewHolder.bathrooms = (TextView) view.findViewById(R.id.property_bathrooms);
            bedBathBerSummaryViewHolder.berImage = (ImageView) view.findViewById(R.id.property_summary_ber_image);
            view.setTag(bedBathBerSummaryViewHolder);
        }
        BedBathBerSummaryViewHolder summaryHolder = (BedBathBerSummaryViewHolder) view.getTag();
        bindBerIcon(summaryHolder.berImage);
        BedBathUIStructure bedBathStructure = getBedBathStructure();
        String bedrooms = bedBathStructure.bedrooms;
        summaryHolder.bedrooms.setText(bedrooms);
        String bathrooms = bedBathStructure.bathrooms;
        TextView textView = summaryHolder.bathrooms;
        textView.setText(bathrooms);
        // Only the bathroom text follows the visibility flag; the bedroom text is always shown.
        textView.setVisibility(bedBathStructure.bedBathVisibility);
        return view;
    }

    public class BedBathBerSummaryViewHolder {
        public TextView bedrooms;
        public TextView bathrooms;
        public ImageView berImage;
    }
}
