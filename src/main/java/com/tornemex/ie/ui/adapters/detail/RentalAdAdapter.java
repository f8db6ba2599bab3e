/*
 * Builds the detail-screen rows for a rental ad and binds the two row types that only rentals
 * draw, passing every other row type to the bed/bath parent adapter. setAd keeps the ad as a
 * DaftRentalAd, addHeaderRows fixes which rows appear and in what order, and
 * createDetailsStructure turns the ad into display strings stored in detailsStructure.
 * getTypeView, getBerStructure and getBedBathStructure all read that field, so
 * createDetailsStructure must run before rows are bound; until then the field is null.
 */
package com.tornemex.ie.ui.adapters.detail;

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
import com.tornemex.ie.model.ad.DaftRentalAd;
import com.tornemex.ie.ui.adapters.detail.data.BaseDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.data.BedBathUIStructure;
import com.tornemex.ie.ui.adapters.detail.data.BerDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.data.RentalDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.factories.BerUIFactory;
import com.tornemex.ie.ui.adapters.detail.factories.DetailsUIFactory;
import com.tornemex.ie.ui.adapters.utils.DetailAdapterUtils;
import com.tornemex.ie.ui.interfaces.AdapterClickCallback;

import java.util.ArrayList;

import org.apache.commons.lang3.text.WordUtils;

public class RentalAdAdapter extends BedBathPropertyAdapter {
    /**
     * Assigned only in createDetailsStructure. Its fields carry what getTypeView binds: deposit
     * holds the type title, leaseLength the availability text, availableFrom the furnishing text
     * and rentCollectionPeriod the studio label.
     */
    public RentalDetailsStructure detailsStructure;
    public DaftRentalAd rentalAd;


    public RentalAdAdapter(FragmentActivity activity, DaftAd ad, AdapterClickCallback clickCallback, boolean isMyAd, RequestManager glide) {
        super(activity, ad, clickCallback, isMyAd, glide);
    }
    @Override
    public final void setAd(DaftAd ad) {
        // An ad of any other subclass is ignored and rentalAd keeps its previous value, which is
        // null if no rental ad was ever passed in.
        if (ad instanceof DaftRentalAd) {
            this.rentalAd = (DaftRentalAd) ad;
        }
    }

    /**
     * Both structure getters return the same object, and both return null until
     * createDetailsStructure has stored it.
     */
    @Override
    public final BerDetailsStructure getBerStructure() {
        return detailsStructure;
    }

    @Override
    public final BedBathUIStructure getBedBathStructure() {
        return detailsStructure;
    }

    @Override
    public final void addHeaderRows(ArrayList<PropertyDetailsRow> content) {
        // The adds run in on-screen order. The summary row is always first, and a studio gets the
        // text-and-BER summary in place of the bed/bath summary.
        content.add(new PropertyDetailsRow(R.layout.property_details_summary_details, 0));

        if (rentalAd.isStudio()) {
            addTextBerSummary(content);
        } else {
            addBedBathSummary(content);
        }
        addFeaturesRow(R.layout.property_details_rental_info, content);
        addUpcomingViewingRows(content, rentalAd.getViewingsList());
        addDescriptionRow(content);
        addMapRow(content);
        addStreetViewRows(content);
        addFacilities(content, rentalAd.getFacilities());
        addPriceHistory(content);
        addBerInfo(rentalAd.getBerModel(), content);
    }

    @Override
    public final BaseDetailsStructure createDetailsStructure() {
        Resources resources = activity.getResources();
        RentalDetailsStructure detailsStructure = new RentalDetailsStructure();
        // The factory fills the fields common to all ads before the rental-specific fields below
        // are set.
        DetailsUIFactory.populate(activity, rentalAd, detailsStructure);

        detailsStructure.price = ModelUtils.formatPrice(rentalAd.getPrice(), rentalAd.getCurrencySymbol(), false);
        detailsStructure.bedrooms = Integer.toString(rentalAd.getBedrooms());
        detailsStructure.bathrooms = Integer.toString(rentalAd.getBathrooms());

        detailsStructure.pricePeriodVisibility = View.VISIBLE;
        // For rentals the price period suffix is always visible, and it is derived from the ad's
        // rent collection period.
        detailsStructure.pricePeriod = DetailAdapterUtils.getRentPeriodSuffix(resources, rentalAd.getRentCollectionPeriod());

        // This studio label is the text the type-17 summary row shows in getTypeView.
        detailsStructure.rentCollectionPeriod = resources.getString(R.string.ad_details_studio);

        final String title;
        final String propertyType = rentalAd.getPropertyType();
        // A studio's type name is first placed into the apartment-type format string and then
        // capitalised. Any other type is capitalised directly: capitalizeFully lowercases each
        // word and raises only the letter after whitespace, so "semi-detached house" becomes
        // "Semi-detached House".
        if ((propertyType).equals("studio")) {
            title = WordUtils.capitalizeFully(resources.getString(R.string.advertise_prop_type_of_apt, propertyType));
        } else {
            title = WordUtils.capitalizeFully(propertyType);
        }

        detailsStructure.deposit = title;
        detailsStructure.leaseLength = DetailAdapterUtils.getAvailableFromText(resources,rentalAd.getLeaseLength(),rentalAd.getAvailableDate());

        final String furnishing;
        // Code 2 means not furnished and 3 means either. Every other value, including 0 or 1,
        // falls through to furnished.
        final int furnished = rentalAd.getFurnished();
        if (furnished == 2) {
            furnishing = resources.getString(R.string.property_details_not_furnished);
        } else if (furnished == 3) {
            furnishing = resources.getString(R.string.property_details_furnished_either);
        } else {
            furnishing = resources.getString(R.string.property_details_furnished);
        }
        detailsStructure.availableFrom = furnishing;

        // BER fields go onto the same object that getBerStructure later returns.
        BerUIFactory.populateBerDetails(resources, rentalAd, detailsStructure);

        // Stored so getTypeView and the structure getters can read the result.
        this.detailsStructure = detailsStructure;

        return detailsStructure;
    }

    @Override
    public final View getTypeView(int position, View convertView, ViewGroup parent) {
        int type = getItem(position).rowType;

        // Type 17 is the text summary row, which shows the studio label beside the BER icon. A new
        // view gets its holder in the tag, and a recycled view reuses that holder.
        if (type == 17) {
            if (convertView == null) {
                convertView = inflateRow(parent, position);
                convertView.setTag(new PropertyDetailsSummaryTextBer(convertView));
            }
            PropertyDetailsSummaryTextBer holder = (PropertyDetailsSummaryTextBer) convertView.getTag();
            String bedbathFormatted = detailsStructure.rentCollectionPeriod;
            holder.typeText.setText(bedbathFormatted);
            bindBerIcon(holder.berImage);
        } else if (type == 27) {
            // Type 27 is the rental info bar. Its labels are looked up once, when the view is
            // inflated, and kept in the holder.
            if (convertView == null) {
                convertView = inflateRow(parent, position);
                PropertyRentalInfoHolder holder = new PropertyRentalInfoHolder();
                holder.root = convertView;
                holder.typeLabel = (TextView) convertView.findViewById(R.id.property_type_rental_label);
                holder.availabilityLabel = (TextView) convertView.findViewById(R.id.property_availability_rental_label);
                holder.furnishedLabel = (TextView) convertView.findViewById(R.id.property_furnished_rental_label);
                convertView.findViewById(R.id.property_rental_dfp_link);
                convertView.setTag(holder);
            }

            PropertyRentalInfoHolder holder = (PropertyRentalInfoHolder) convertView.getTag();
            // All three texts were precomputed in createDetailsStructure.
            holder.typeLabel.setText(detailsStructure.deposit);
            holder.availabilityLabel.setText(detailsStructure.leaseLength);
            holder.furnishedLabel.setText(detailsStructure.availableFrom);
        } else {
            // Every other row type is drawn by the parent adapter.
            return super.getTypeView(position, convertView, parent);
        }
        return convertView;
    }
    /**
     * Caches the rental info bar's labels in the row view's tag, so recycled views skip the
     * findViewById lookups.
     */
    public class PropertyRentalInfoHolder {
        public View root;
        public TextView typeLabel, availabilityLabel, furnishedLabel;
    }
}
