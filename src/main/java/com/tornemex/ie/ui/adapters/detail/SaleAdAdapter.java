/*
 * Builds the detail-screen rows for a sale ad and binds the row types specific to sales, passing
 * the rest to the bed/bath parent adapter. addHeaderRows decides from the ad which rows exist: the
 * summary variant, auction, features, floor area, buying info and the finance link.
 * createDetailsStructure precomputes the matching strings into detailsStructure, so it must run
 * before getTypeView binds any row. Floor area, buying info and the finance link all share row
 * type 15 and are told apart by an Integer key stored as the row's object.
 */
package com.tornemex.ie.ui.adapters.detail;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestManager;
import com.tornemex.ie.R;
import com.tornemex.ie.model.BerModel;
import com.tornemex.ie.model.HouseType;
import com.tornemex.ie.model.ModelUtils;
import com.tornemex.ie.model.PropertyDetailsRow;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.ad.DaftSaleAd;
import com.tornemex.ie.ui.adapters.detail.data.BaseDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.data.BedBathUIStructure;
import com.tornemex.ie.ui.adapters.detail.data.BerDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.data.SaleDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.factories.AuctionUIFactory;
import com.tornemex.ie.ui.adapters.detail.factories.BerUIFactory;
import com.tornemex.ie.ui.adapters.detail.factories.DetailsUIFactory;
import com.tornemex.ie.ui.adapters.utils.PriceUtils;
import com.tornemex.ie.ui.interfaces.AdapterClickCallback;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class SaleAdAdapter extends BedBathPropertyAdapter {

    /**
     * Null until createDetailsStructure runs. saleType holds the acreage text, saleStatus the
     * house-type label, priceNote the floor area text and ber the stamp duty amount.
     */
    public SaleDetailsStructure detailsStructure;
    public DaftSaleAd saleAd;

    public SaleAdAdapter(FragmentActivity activity, DaftAd ad, AdapterClickCallback clickCallback, boolean isMyAd, RequestManager glide) {
        super(activity, ad, clickCallback, isMyAd, glide);
    }
    @Override
    public final void setAd(DaftAd ad) {
        // An ad of any other subclass is ignored and saleAd keeps its previous value, which is
        // null if none was set.
        if (ad instanceof DaftSaleAd) {
            this.saleAd = (DaftSaleAd) ad;
        }
    }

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
        // The BER model is read once. It gates the studio summary here and feeds the BER rows at
        // the end of the list.
        final BerModel berModel = saleAd.getBerModel();

        content.add(new PropertyDetailsRow(R.layout.property_details_summary_details, 0));

        // Studios and sites get the text-and-BER summary only when there is something to show: a
        // valid BER icon for a studio, a positive acreage for a site. So a studio or site can end
        // up with no second summary row, while every other ad gets the bed/bath summary.
        if (saleAd.isStudio()) {
            if (berModel.getBerIcon() > -1) { // no text ber if it's invalid
                addTextBerSummary(content);
            }
        } else if (saleAd.isSite()) {
            if (saleAd.getAcres() > 0) {
                addTextBerSummary(content);
            }
        } else {
            addBedBathSummary(content);
        }

        addFeaturesRow(R.layout.property_details_sale_ad_line_info, content);
        addUpcomingViewingRows(content, saleAd.getViewingsList());
        // createDetailsStructure fills auctionDetails under this same condition, so a type-9 row
        // is only added when its data has been built.
        final boolean hasAuctionDetails = saleAd.hasAuction() && saleAd.isAuctionDateSet();

        if (hasAuctionDetails) {
            final PropertyDetailsRow row = new PropertyDetailsRow(
                    R.layout.property_details_auction_info,
                    9
            );
            content.add(row);
        }
        addDescriptionRow(content);

        addVirtualTourRows(content);

        addMapRow(content);
        addStreetViewRows(content);

        // Features become a title row (type 22) followed by one type-23 row per feature, each
        // carrying its own text as the row's object. An empty list adds neither.
        List<String> featuresList = saleAd.getFeatures();
        if (!featuresList.isEmpty()) {
            PropertyDetailsRow sectionTitle = new PropertyDetailsRow(R.layout.property_details_features_title, 22);
            content.add(sectionTitle);

            for (String featureString : featuresList) {
                PropertyDetailsRow row = new PropertyDetailsRow(
                        R.layout.property_details_features,
                        23,
                        featureString
                );

                content.add(row);
            }
        }

        addFacilities(content, saleAd.getFacilities());

        // Key 1, the floor area row, is added only for a positive area, although
        // createDetailsStructure builds its text for any area.
        if(saleAd.getSquareMetres() > 0) {
            final PropertyDetailsRow areaRow = new PropertyDetailsRow(
                    R.layout.property_details_title_and_value_row,
                    15,
                    Integer.valueOf(1)
            );

            content.add(areaRow);
        }
        addPriceHistory(content);
        // Key 2 is the stamp duty row. It is present only when buying info exists, which is the
        // same check that fills the stamp duty string.
        if (saleAd.getBuyingInfo() != null) {
            final PropertyDetailsRow buyRow = new PropertyDetailsRow(
                    R.layout.property_details_title_and_value_row,
                    15,
                    Integer.valueOf(2)
            );

            content.add(buyRow);
        }
        // Key 3, the finance link, is always added. It uses a different layout from keys 1 and 2
        // but the same row type and holder.
        final PropertyDetailsRow financeRow = new PropertyDetailsRow(
                R.layout.property_details_values_row,
                15,
                Integer.valueOf(3)
        );

        content.add(financeRow);
        // BER rows close the list, after the price history.
        addBerInfo(berModel, content);
    }

    @Override
    public final BaseDetailsStructure createDetailsStructure() {
        Resources resources = activity.getResources();
        SaleDetailsStructure detailsStructure = new SaleDetailsStructure();
        // Starts empty, so a studio's type-17 row shows blank text; only sites replace it below.
        detailsStructure.saleType = "";
        // The factory fills the common fields first, and the sale-specific values below are set
        // after it.
        DetailsUIFactory.populate(activity, saleAd, detailsStructure);

        detailsStructure.price = PriceUtils.formatSalePrice(saleAd);
        detailsStructure.bedrooms = Integer.toString(saleAd.getBedrooms());
        detailsStructure.bathrooms = Integer.toString(saleAd.getBathrooms());
        if (saleAd.isSite()) {
            // The plural form is chosen from the acreage truncated to an int, while the full value
            // is passed as the format argument. For example, 2.5 acres selects the quantity form
            // for 2 but formats 2.5.
            detailsStructure.saleType = resources.getQuantityString(R.plurals.site_sale_acres, (int) saleAd.getAcres(), saleAd.getAcres());
        }
        final HouseType houseType = saleAd.getHouseType();
        // Type -1 falls back to the studio label or the ad's raw property type. Type 4 shows the
        // display name alone, and every other type is wrapped in the house-type format string. All
        // three results are capitalised word by word.
        switch (houseType.type) {
            case -1: {
                final String type = saleAd.isStudio() ? resources.getString(R.string.ad_details_studio) : saleAd.getPropertyType();
                detailsStructure.saleStatus = WordUtils.capitalizeFully(type);
                break;
            }
            case 4: {
                detailsStructure.saleStatus = WordUtils.capitalizeFully(houseType.getDisplayName());
                break;
            }
            default: {
                detailsStructure.saleStatus = resources.getString(R.string.property_details_house_type, WordUtils.capitalizeFully(houseType.getDisplayName()));
                break;
            }
        }

        // Square metres are truncated to an int before conversion, and the feet value is floored.
        // For example, 100.9 m² becomes 100, and 100 × 10.7639… = 1076.39 floors to 1076.
        final int squareMetres = (int) saleAd.getSquareMetres();
        final int area = (int) Math.floor(squareMetres * 10.7639104167); // convert the meters into feet

        // Both inputs are whole numbers, so the pattern only adds thousands grouping. In a locale
        // with comma grouping, 1076 formats as "1,076", and the .## fraction digits never appear.
        final NumberFormat format = new DecimalFormat("###,###,###.##");

        // Both areas are inserted into one resource string that the key-1 row shows as its left
        // value.
        detailsStructure.priceNote = resources.getString(
                R.string.overall_floor_area_text,
                format.format(squareMetres),
                format.format(area)
        );
        // Stamp duty is formatted only when buying info exists. Without it, this field is not set
        // here, and addHeaderRows adds no row that would show it.
        if (saleAd.getBuyingInfo() != null) {
            detailsStructure.ber = ModelUtils.formatPrice(saleAd.getBuyingInfo().getStampDuty(), null, saleAd.getCurrencySymbol(), false);
        }

        if (saleAd.hasAuction() && saleAd.isAuctionDateSet()) {
            // The same test as the auction row in addHeaderRows, so type-9 rows always find
            // details to bind.
            detailsStructure.auctionDetails = AuctionUIFactory.createAuctionDetails(saleAd.getAuctionDate(), saleAd.getAuctionAddress());
        }
        // BER fields go onto the same object that getBerStructure returns.
        BerUIFactory.populateBerDetails(resources, saleAd, detailsStructure);

        this.detailsStructure = detailsStructure;

        return detailsStructure;
    }

    @Override
    public final View getTypeView(final int position, View convertView, final ViewGroup parent) {
        // Despite its name, this value is the row type, not a layout resource.
        final int layoutId = getItem(position).rowType;

        // Type 17 shows saleType beside the BER icon. That is the acreage text for a site and an
        // empty string for a studio.
        if (layoutId == 17) {
            if (convertView == null) {
                convertView = inflateRow(parent, position);
                convertView.setTag(new PropertyDetailsSummaryTextBer(convertView));
            }
            PropertyDetailsSummaryTextBer holder = (PropertyDetailsSummaryTextBer) convertView.getTag();
            String bedbathFormatted = detailsStructure.saleType;
            holder.typeText.setText(bedbathFormatted);
            bindBerIcon(holder.berImage);

        } else if (layoutId == 9) {
            // Type 9 binds the auction details prepared in createDetailsStructure through
            // bindAuction.
            if (convertView == null) {
                convertView = inflateRow(parent, position);

                convertView.setTag(new AuctionViewHolder(convertView));
            }

            bindAuction((AuctionViewHolder) convertView.getTag(), detailsStructure.auctionDetails);

        } else if (layoutId == 27) {
            // Type 27 binds only the value label, which shows the house-type label from
            // saleStatus.
            if (convertView == null) {
                convertView = inflateRow(parent, position);
                PropertyTypeDfpLinkLineHolder holder = new PropertyTypeDfpLinkLineHolder();
                holder.root = convertView;
                convertView.findViewById(R.id.property_sale_info_title_label);
                holder.valueLabel = convertView.findViewById(R.id.property_sale_info_label);
                convertView.findViewById(R.id.property_sale_info_dfp_link);
                convertView.setTag(holder);
            }
            PropertyTypeDfpLinkLineHolder holder = (PropertyTypeDfpLinkLineHolder) convertView.getTag();
            holder.valueLabel.setText(detailsStructure.saleStatus);
        } else if (layoutId == 15) {
            if (convertView == null) {
                convertView = inflateRow(parent, position);

                PropertyDetailsTitleAndRowViewHolder holder = new PropertyDetailsTitleAndRowViewHolder();
                holder.root = convertView;
                holder.titleLabel = convertView.findViewById(R.id.property_details_list_row_title);
                holder.leftValueLabel = convertView.findViewById(R.id.property_details_list_row_value_left);
                holder.rightValueLabel = convertView.findViewById(R.id.property_details_list_row_value_right);
                convertView.setTag(holder);
            }

            // A row with no object gets key -1, which matches no case below and leaves the view's
            // labels as they were.
            final int footline = getItem(position).object != null ? (Integer) getItem(position).object : -1;
            PropertyDetailsTitleAndRowViewHolder holder = (PropertyDetailsTitleAndRowViewHolder) convertView.getTag();

            // Keys match those set in addHeaderRows: 1 floor area, 2 stamp duty, 3 finance link.
            switch (footline) {
                case 1:
                    holder.titleLabel.setText(R.string.overall_floor_area_title);
                    holder.leftValueLabel.setText(detailsStructure.priceNote);
                    // The floor area row uses only the left value, so the right label is hidden.
                    holder.rightValueLabel.setVisibility(View.GONE);
                    break;

                case 2:
                    holder.titleLabel.setText(R.string.property_detail_buying_info_title);
                    // The left label is a fixed stamp duty caption and the right label the
                    // formatted amount, made visible again because another key may have hidden it.
                    holder.leftValueLabel.setText(R.string.property_detail_buying_info_stamp_duty);
                    holder.rightValueLabel.setText(detailsStructure.ber);
                    holder.rightValueLabel.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    // The finance row sets no title. Its text takes the link colour, and a tap
                    // reports action 61 to the click callback with position -1 and no payload.
                    holder.leftValueLabel.setText(R.string.finance_options);
                    final int color = ContextCompat.getColor(activity, R.color.daft_link_colour);
                    holder.leftValueLabel.setTextColor(color);
                    holder.rightValueLabel.setVisibility(View.GONE);

                    // A new listener is set on each bind, replacing any listener already on that
                    // root.
                    holder.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickCallback.onItemAction(61, -1, null);
                        }
                    });
                    break;
            }
        } else if (layoutId == 23) {
            if (convertView == null) {
                convertView = inflateRow(parent, position);

                PropertyDetailsFeaturesHolder holder = new PropertyDetailsFeaturesHolder(convertView);
                convertView.setTag(holder);
            }

            // The feature text was stored on the row as its object in addHeaderRows.
            final String feature = (String) getItem(position).object;
            ((PropertyDetailsFeaturesHolder) convertView.getTag()).featuresText.setText(feature);
        } else if (layoutId == 22) {
            // The features title row has no data to bind, so it is only inflated.
            return getInflatedView(position, convertView, parent);
        } else {
            return super.getTypeView(position,convertView,parent);
        }
        return convertView;
    }

    /**
     * Holds the sale info line's root and value label for type-27 rows.
     */
    public class PropertyTypeDfpLinkLineHolder {
        public View root;
        public TextView valueLabel;
    }

    /**
     * Shared by every type-15 row, whichever of its two layouts was inflated, so a single recycled
     * view can serve any of the three keys.
     */
    public class PropertyDetailsTitleAndRowViewHolder {
        public View root;
        public TextView titleLabel;
        public TextView leftValueLabel;
        public TextView rightValueLabel;
    }
}
