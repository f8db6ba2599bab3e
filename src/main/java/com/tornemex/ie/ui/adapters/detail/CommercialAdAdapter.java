/*
 * Property-details adapter for commercial listings. setAd keeps the ad only when it is a
 * DaftCommercialAd, and addHeaderRows builds the row list from it. createDetailsStructure turns
 * the ad into display strings such as price, floor area, type label, size, availability, auction
 * and BER, and caches them in detailsStructure. getTypeView, bindSummary and getBerStructure read
 * that cache, so they depend on createDetailsStructure having run. Rows of type 9, 17 and 27 are
 * drawn here, and every other type goes up the chain.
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
import com.tornemex.ie.model.BerModel;
import com.tornemex.ie.model.PropertyDetailsRow;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.ad.DaftCommercialAd;
import com.tornemex.ie.ui.adapters.detail.data.BaseDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.data.BerDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.data.CommercialDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.factories.AuctionUIFactory;
import com.tornemex.ie.ui.adapters.detail.factories.BerUIFactory;
import com.tornemex.ie.ui.adapters.detail.factories.CommercialUIFactory;
import com.tornemex.ie.ui.adapters.detail.factories.DetailsUIFactory;
import com.tornemex.ie.ui.adapters.utils.DetailAdapterUtils;
import com.tornemex.ie.ui.adapters.utils.PriceUtils;
import com.tornemex.ie.ui.interfaces.AdapterClickCallback;

import java.util.ArrayList;

import org.apache.commons.lang3.text.WordUtils;

public class CommercialAdAdapter extends BerPropertyAdapter {

    /**
     * Stays null until setAd receives a DaftCommercialAd, and every method that builds rows or
     * structures reads it.
     */
    public DaftCommercialAd commercialAd;
    /**
     * Filled by createDetailsStructure, and also returned as the BER structure by getBerStructure.
     */
    public CommercialDetailsStructure detailsStructure;

    public CommercialAdAdapter(FragmentActivity context, DaftAd daftAd, AdapterClickCallback mAdapterClickCallback, boolean showAgentBanner, RequestManager glide) {
        super(context, daftAd, mAdapterClickCallback, showAgentBanner, glide);
    }

    @Override
    public final void setAd(DaftAd daftAd) {
        // Any other ad subclass is ignored, so an earlier commercial ad stays in place.
        if (daftAd instanceof DaftCommercialAd) {
            commercialAd = (DaftCommercialAd) daftAd;
        }
    }

    @Override
    public final BerDetailsStructure getBerStructure() {
        return detailsStructure;
    }

    @Override
    public final void addHeaderRows(ArrayList<PropertyDetailsRow> mFeedList) {
        // The order of adds is the display order: summary, optional text BER summary, features,
        // optional auction, viewings, description, map, street view, facilities and BER info.
        BerModel berModel = commercialAd.getBerModel();
        mFeedList.add(new PropertyDetailsRow(R.layout.property_details_summary_details, 0));
        // The text BER summary row appears when there is a floor area or a BER icon. For example,
        // 0 sq ft with a BER icon id above 0 still adds the row.
        if (commercialAd.getSquareFeet() > 0 || berModel.getBerIcon() > 0) {
            addTextBerSummary(mFeedList);
        }
        PropertyDetailsAdapter.addFeaturesRow(R.layout.property_details_info_title_and_availability, mFeedList);
        // The auction row needs both an auction and a set date. The same test guards
        // auctionDetails in createDetailsStructure, so a type-9 row always has cached details to
        // bind.
        if (commercialAd.hasAuction() && commercialAd.isAuctionDateSet()) {
            mFeedList.add(new PropertyDetailsRow(R.layout.property_details_auction_info, 9));
        }
        PropertyDetailsAdapter.addUpcomingViewingRows(mFeedList, commercialAd.getViewingsList());
        PropertyDetailsAdapter.addDescriptionRow(mFeedList);
        PropertyDetailsAdapter.addMapRow(mFeedList);
        PropertyDetailsAdapter.addStreetViewRows(mFeedList);
        addFacilities(mFeedList, commercialAd.getFacilities());
        addBerInfo(berModel, mFeedList);
    }

    @Override
    public final BaseDetailsStructure createDetailsStructure() {
        DaftCommercialAd ad = commercialAd;
        Context context = this.activity;
        Resources resources = context.getResources();
        CommercialDetailsStructure commercialDetailsStructure = new CommercialDetailsStructure();
        // Defaults are an empty floor area hidden with 8 (View.GONE) and an empty use type. They
        // stay unless a split price or a positive area replaces them.
        commercialDetailsStructure.floorArea = "";
        commercialDetailsStructure.floorAreaVisibility = 8;
        commercialDetailsStructure.useType = "";
        DetailsUIFactory.populate(context, ad, commercialDetailsStructure);
        // Only contract type 3 or a positive rent lets the formatted price be split. Every other
        // case stores the whole string as the price.
        if (ad.getContractType() == 3 || ad.getRent() > 0) {
            // A price with two parts comes as one string separated by ':'
            String formattedPrice = PriceUtils.formatCommercialPrice(resources, ad);
            String[] split = formattedPrice.split(":");
            // For example, "A:B" gives price "A" and a visible floor area "B" (0 is View.VISIBLE).
            // For "A:B:C", the part "C" is not used.
            if (split.length > 1) {
                commercialDetailsStructure.price = split[0];
                commercialDetailsStructure.floorArea = split[1];
                commercialDetailsStructure.floorAreaVisibility = 0;
            } else {
                commercialDetailsStructure.price = formattedPrice;
            }
        } else {
            commercialDetailsStructure.price = PriceUtils.formatCommercialPrice(resources, ad);
        }
        // The period suffix and its visibility are set only for a positive rent; otherwise this
        // method does not touch them.
        if (ad.getRent() > 0) {
            commercialDetailsStructure.pricePeriodVisibility = 0;
            commercialDetailsStructure.pricePeriod = DetailAdapterUtils.getRentPeriodSuffix(resources, ad.getRentCollectionPeriod());
        }
        String propertyType = ad.getPropertyType();
        String propertyTypeLabel;
        // getPropertyType must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (propertyType) {
            case "retail":
            case "industrial":
                // For example, "retail" fills the unit string with "Retail".
                propertyTypeLabel = resources.getString(R.string.property_details_commercial_unit, new Object[]{WordUtils.capitalizeFully(propertyType)});
                break;
            case "agricultural site":
            case "agricultural_site":
                propertyTypeLabel = resources.getString(R.string.property_details_commercial_agricultural);
                break;
            case "share":
                propertyTypeLabel = resources.getString(R.string.property_details_commercial_office_share);
                break;
            default:
                // Unlisted types are shown title-cased, so "office" becomes "Office".
                propertyTypeLabel = WordUtils.capitalizeFully(propertyType);
                break;
        }
        // The type label goes into tenure, which getTypeView shows as the top label of a type-27
        // row.
        commercialDetailsStructure.tenure = propertyTypeLabel;
        // With no positive area, useType keeps its empty default.
        double squareFeet = ad.getSquareFeet();
        if (squareFeet > 0.0d) {
            // Land always uses acres and hectares, commercial sites only from 1,000,000 sq ft
            switch (ad.getPropertyType()) {
                case "commercial site":
                case "commercial_site":
                    // For example, a commercial site of 1,500,000 sq ft shows acres and hectares,
                    // while 999,999 sq ft shows square metres and feet.
                    if (squareFeet >= 1000000.0d) {
                        commercialDetailsStructure.useType = CommercialUIFactory.formatAcresAndHectares(resources, squareFeet);
                    } else {
                        commercialDetailsStructure.useType = CommercialUIFactory.formatSquareMetresAndFeet(resources, squareFeet);
                    }
                    break;
                case "agricultural site":
                case "agricultural_site":
                case "development land":
                case "development_land":
                    commercialDetailsStructure.useType = CommercialUIFactory.formatAcresAndHectares(resources, squareFeet);
                    break;
                default:
                    commercialDetailsStructure.useType = CommercialUIFactory.formatSquareMetresAndFeet(resources, squareFeet);
                    break;
            }
        }
        // The available-from text is stored in zoning, which a type-27 row shows as its bottom
        // label.
        commercialDetailsStructure.zoning = DetailAdapterUtils.getAvailableFromText(resources, 0, ad.getAvailableDate());
        if (ad.hasAuction() && ad.isAuctionDateSet()) {
            commercialDetailsStructure.auctionDetails = AuctionUIFactory.createAuctionDetails(ad.getAuctionDate(), ad.getAuctionAddress());
        }
        // BER fields go into this same structure, which getBerStructure returns once it is cached
        // below.
        BerUIFactory.populateBerDetails(resources, ad, commercialDetailsStructure);
        // Cached so that every later bind reads this result instead of recomputing it for each
        // row.
        detailsStructure = commercialDetailsStructure;
        return commercialDetailsStructure;
    }

    @Override
    public final void bindSummary(DetailsSummaryViewHolder detailsSummaryViewHolder) {
        // For contract type 3, the holder's view fields are repointed into the rent-or-sale
        // layout. That layout is shown (0) while the normal summary layout is hidden (8), and its
        // second price label gets the floor area from the split price.
        if (commercialAd.getContractType() == 3) {
            detailsSummaryViewHolder.summaryDivider = detailsSummaryViewHolder.rootView.findViewById(R.id.property_commercial_rent_or_sale_layout);
            detailsSummaryViewHolder.price = (TextView) detailsSummaryViewHolder.summaryDivider.findViewById(R.id.property_price);
            detailsSummaryViewHolder.priceInfo = (TextView) detailsSummaryViewHolder.summaryDivider.findViewById(R.id.property_price_info);
            detailsSummaryViewHolder.priceMax = (TextView) detailsSummaryViewHolder.summaryDivider.findViewById(R.id.property_price_max);
            detailsSummaryViewHolder.priceLabel = (TextView) detailsSummaryViewHolder.summaryDivider.findViewById(R.id.second_property_price);
            detailsSummaryViewHolder.summaryDivider.setVisibility(0);
            detailsSummaryViewHolder.summaryLayout.setVisibility(8);
            detailsSummaryViewHolder.priceLabel.setText(detailsStructure.floorArea);
            detailsSummaryViewHolder.priceLabel.setVisibility(detailsStructure.floorAreaVisibility);
        }
        // Runs after the repointing, so the inherited binding writes into whichever views the
        // holder now refers to.
        super.bindSummary(detailsSummaryViewHolder);
    }

    @Override
    public final View getTypeView(int i, View view, ViewGroup viewGroup) {
        int rowType = getItem(i).rowType;
        if (rowType != 9) {
            if (rowType != 17) {
                if (rowType != 27) {
                    return super.getTypeView(i, view, viewGroup);
                }
                // Unlike the other rows, a view passed in for reuse is also re-inflated when it is
                // not a TextView.
                if (view == null || !(view instanceof TextView)) {
                    view = inflateRow(viewGroup, i);
                    view.setTag(new PropertyDetailsDoubleLineInfoBar(view));
                }
                PropertyDetailsDoubleLineInfoBar propertyDetailsDoubleLineInfoBar = (PropertyDetailsDoubleLineInfoBar) view.getTag();
                propertyDetailsDoubleLineInfoBar.topLabel.setText(detailsStructure.tenure);
                String zoning = detailsStructure.zoning;
                propertyDetailsDoubleLineInfoBar.bottomLabel.setText(zoning);
            } else {
                if (view == null) {
                    view = inflateRow(viewGroup, i);
                    view.setTag(new PropertyDetailsSummaryTextBer(view));
                }
                PropertyDetailsSummaryTextBer summaryTextBer = (PropertyDetailsSummaryTextBer) view.getTag();
                String useType = detailsStructure.useType;
                summaryTextBer.typeText.setText(useType);
                bindBerIcon(summaryTextBer.berImage);
            }
        } else {
            if (view == null) {
                view = inflateRow(viewGroup, i);
                view.setTag(new AuctionViewHolder(view));
            }
            // Binding uses the auction details cached by createDetailsStructure rather than
            // reading the ad again.
            bindAuction((AuctionViewHolder) view.getTag(), detailsStructure.auctionDetails);
        }
        return view;
    }

}
