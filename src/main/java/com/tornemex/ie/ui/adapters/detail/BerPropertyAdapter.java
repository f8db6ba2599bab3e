/*
 * Middle layer of the details adapter chain: it renders BER rating rows and provides the shared
 * BER icon binding. getTypeView draws type-6 rows from the subclass's BerDetailsStructure and
 * handles type-8 facility rows itself. Every other row type returns the view it was given. The
 * static helpers append the type-6 info row and the type-17 text summary row to a feed list, and
 * subclasses call them while building their rows.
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
import com.tornemex.ie.model.BerModel;
import com.tornemex.ie.model.PropertyDetailsRow;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.ui.adapters.detail.data.BerDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.data.FacilityDetailsStructure;
import com.tornemex.ie.ui.interfaces.AdapterClickCallback;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

abstract class BerPropertyAdapter extends FacilitiesPropertyAdapter {

    public BerPropertyAdapter(FragmentActivity fragmentActivity, DaftAd daftAd, AdapterClickCallback adapterClickCallback, boolean z, RequestManager requestManager) {
        super(fragmentActivity, daftAd, adapterClickCallback, z, requestManager);
    }

    public static void addBerInfo(BerModel berModel, ArrayList<PropertyDetailsRow> mFeedList) {
        // Row type 6 is added only when StringUtils.isNotEmpty accepts the rating.
        if (StringUtils.isNotEmpty(berModel.getBerRating())) {
            mFeedList.add(new PropertyDetailsRow(R.layout.property_details_ber_info, 6));
        }
    }

    public static void addTextBerSummary(ArrayList<PropertyDetailsRow> mFeedList) {
        Log.v("BerProperty", "Adding Text Ber Summary");
        mFeedList.add(new PropertyDetailsRow(R.layout.property_details_text_ber_summary, 17));
    }

    public final void bindBerIcon(ImageView imageView) {
        // berVisibility is passed to setImageResource as a drawable id, with -1 meaning there is
        // no icon. In that case the view is made INVISIBLE, so it still takes up its space.
        if (getBerStructure().berVisibility != -1) {
            imageView.setImageResource(getBerStructure().berVisibility);
            // When an icon exists, its visibility comes from a separate field,
            // berRatingVisibility.
            imageView.setVisibility(getBerStructure().berRatingVisibility);
            return;
        }
        imageView.setVisibility(View.INVISIBLE);
    }

    public abstract BerDetailsStructure getBerStructure();

    @Override
    public View getTypeView(int i, View view, ViewGroup viewGroup) {
        if (getItem(i).rowType != 6) {
            // A type-8 row carries a FacilityDetailsStructure array as its object. With two
            // columns the first two entries are read; otherwise only the first is read.
            if (getItem(i).rowType == 8) {
                if (view == null) {
                    view = inflateRow(viewGroup, i);
                    view.setTag(new DetailsFacilitiesRowViewHolder());
                }
                // The facility holder's views are never assigned, so binding fails on them
                DetailsFacilitiesRowViewHolder detailsFacilitiesRowViewHolder = (DetailsFacilitiesRowViewHolder) view.getTag();
                if (mColumns == 2) {
                    FacilityDetailsStructure[] facilities = (FacilityDetailsStructure[]) getItem(i).object;
                    FacilityDetailsStructure firstFacility = facilities[0];
                    FacilityDetailsStructure secondFacility = facilities[1];
                    if (firstFacility.iconResId > 0) {
                        detailsFacilitiesRowViewHolder.getClass();
                        throw null;
                    }
                    detailsFacilitiesRowViewHolder.getClass();
                    throw null;
                }
                FacilityDetailsStructure onlyFacility = ((FacilityDetailsStructure[]) getItem(i).object)[0];
                if (onlyFacility.iconResId > 0) {
                    detailsFacilitiesRowViewHolder.getClass();
                    throw null;
                }
                detailsFacilitiesRowViewHolder.getClass();
                throw null;
            }
        } else {
            if (view == null) {
                view = inflateRow(viewGroup, i);
                DetailsBerViewHolder detailsBerViewHolder = new DetailsBerViewHolder();
                detailsBerViewHolder.berCode = (TextView) view.findViewById(R.id.property_detail_ber_code);
                detailsBerViewHolder.berIcon = (ImageView) view.findViewById(R.id.icon_ber);
                view.setTag(detailsBerViewHolder);
            }
            DetailsBerViewHolder berHolder = (DetailsBerViewHolder) view.getTag();
            // With no icon id (-1), the image view is left as it was, so a reused view keeps
            // whatever it showed before.
            if (getBerStructure().berVisibility != -1) {
                berHolder.berIcon.setImageResource(getBerStructure().berVisibility);
            }
            // The rating text is set on every bind, for fresh and reused views alike.
            berHolder.berCode.setText(getBerStructure().berRating);
        }
        // Row types other than 6 and 8 arrive here with the view they were passed, unchanged and
        // possibly null.
        return view;
    }

    public class DetailsBerViewHolder {
        public TextView berCode;
        public ImageView berIcon;
    }
}
