/*
 * Presents new-home development ads in the property details list: a summary, a price list of
 * units, viewings, description, virtual tour, map, street view and features. setAd keeps the ad
 * only when it is the new-home ad type, and addHeaderRows builds the row list from it.
 * createDetailsStructure builds one NewHomeDetailsStructure, appends location and developer
 * sections to the description and remeasures its height when text was added. bindSummary and
 * getTypeView read newHomeStructure, so createDetailsStructure must run first. Each unit row
 * carries its own NewHomeUnitStructure as its row object.
 */
package com.tornemex.ie.ui.adapters.detail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestManager;
import com.tornemex.ie.R;
import com.tornemex.ie.model.ModelUtils;
import com.tornemex.ie.model.NewHomeUnit;
import com.tornemex.ie.model.PropertyDetailsRow;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.ad.DaftNewHomeAd;
import com.tornemex.ie.ui.adapters.detail.data.BaseDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.data.NewHomeDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.data.NewHomeUnitStructure;
import com.tornemex.ie.ui.adapters.detail.factories.DetailsUIFactory;
import com.tornemex.ie.ui.adapters.utils.NewHomesUtils;
import com.tornemex.ie.ui.adapters.utils.PriceUtils;
import com.tornemex.ie.ui.interfaces.AdapterClickCallback;
import com.tornemex.ie.util.CollectionUtils;
import com.tornemex.ie.util.HtmlUtilKt;
import com.tornemex.ie.util.ScreenUtilsKt;
import com.tornemex.ie.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;

public class NewHomeAdAdapter extends PropertyDetailsAdapter {

    /**
     * Set only through setAd; other ad types leave it unchanged.
     */
    public DaftNewHomeAd newHomeAd;
    /**
     * Built by createDetailsStructure; bindSummary reads developerName from it.
     */
    public NewHomeDetailsStructure newHomeStructure;

    @Override
    public final void setAd(DaftAd data) {
        if (data instanceof DaftNewHomeAd) {
            this.newHomeAd = (DaftNewHomeAd) data;
        }
    }

    @Override
    public final void addHeaderRows(ArrayList<PropertyDetailsRow> items) {
        items.add(new PropertyDetailsRow(R.layout.property_details_summary_details, 0));
        items.add(new PropertyDetailsRow(R.layout.property_details_new_home_summary, 28));

        // Unit rows, including the title row 24, are added only when the ad reports a positive
        // available-unit count and the unit list is not empty.
        if (newHomeAd.getUnitsAvailable() > 0) {
            List<NewHomeUnit> units = newHomeAd.getUnits();
            if (CollectionUtils.isNotEmpty(units)) {
                // Sorts the returned list in place using NewHomeUnit's natural order.
                Collections.sort(units);

                int numberUnits = units.size();
                items.add(new PropertyDetailsRow(R.layout.property_details_available_units_title, 24));
                NewHomeUnitStructure structure;
                StringBuilder builder;
                NewHomeUnit unit;
                // Looked up once and reused for every unit's price.
                String currencySymbol = this.newHomeAd.getCurrencySymbol();
                for (int i = 0; i < numberUnits; i++) {
                    unit = newHomeAd.getUnits().get(i);
                    structure = new NewHomeUnitStructure();

                    // A house type of -1 falls back to the unit's raw propertyType text; otherwise
                    // the house type's display name is title-cased.
                    if (unit.getHouseType().type == -1) {
                        structure.unitName = resources.getString(R.string.property_details_new_home_unit_info, unit.bedrooms, unit.propertyType);
                    } else {
                        structure.unitName = resources.getString(R.string.property_details_new_home_unit_info, unit.bedrooms, WordUtils.capitalizeFully(unit.getHouseType().getDisplayName()));
                    }

                    // A zero price or the "on-application" type shows the on-application string;
                    // the zero test comes first, so a zero asking price also shows it.
                    if (unit.price == 0 || unit.priceType.equals("on-application")) {
                        structure.unitDescription = HtmlUtilKt.toSpanned(resources.getString(R.string.on_application));
                    } else if (unit.priceType.equals("asking-price")) {
                        // Asking prices show only the formatted price in bold.
                        builder = new StringBuilder("<b>");
                        builder.append(ModelUtils.formatPrice(unit.price, unit.priceType, currencySymbol, true))
                                .append("</b>");
                        structure.unitDescription = HtmlUtilKt.toSpanned(builder.toString());
                    } else {
                        // Any other price type is title-cased and placed before the bold price, so
                        // "from" gives "From" followed by the bold figure.
                        builder = new StringBuilder(WordUtils.capitalizeFully(unit.priceType));
                        builder.append(" <b>").append(ModelUtils.formatPrice(unit.price, unit.priceType, currencySymbol, true)).append("</b>");
                        structure.unitDescription = HtmlUtilKt.toSpanned(builder.toString());
                    }

                    // Only the last unit is flagged, and getTypeView gives just that row extra
                    // bottom padding to close the list.
                    structure.isAvailable = i == numberUnits - 1;
                    items.add(new PropertyDetailsRow(R.layout.property_details_available_units_row, PropertyDetailsRow.DETAILS_NEW_HOME_UNITS_AVAILABLE_ROW_TYPE, structure));
                }
            }
        }

        // After the units come viewings, description, virtual tour, map and street view, in that
        // order, then features.
        addUpcomingViewingRows(items, this.newHomeAd.getViewingsList());
        addDescriptionRow(items);
        addVirtualTourRows(items);
        addMapRow(items);
        addStreetViewRows(items);

        List<String> features = this.newHomeAd.getFeatures();
        // Features get one title row 22 and then one row 23 per string, with the string as the row
        // object.
        if (!features.isEmpty()) {
            items.add(new PropertyDetailsRow(R.layout.property_details_features_title, 22));
            for (String feature : features) {
                items.add(new PropertyDetailsRow(R.layout.property_details_features, 23, feature));
            }
        }
    }

    @Override
    public final BaseDetailsStructure createDetailsStructure() {
        DaftNewHomeAd ad = newHomeAd;
        Context context = this.activity;
        Resources res = context.getResources();
        NewHomeDetailsStructure structure = new NewHomeDetailsStructure();

        DetailsUIFactory.populate(context, ad, structure);
        // The summary price comes from PriceUtils.formatNewHomePrice rather than a single ad
        // price.
        structure.price = PriceUtils.formatNewHomePrice(res, ad);

        // When the price-types count is zero the summary shows a range: pricePeriod shows the "to"
        // string and developerName later holds the upper price.
        if (ad.getPriceTypesAvailable() == 0) {
            structure.pricePeriod = res.getString(R.string.property_details_strings_to);
            structure.pricePeriodVisibility = View.VISIBLE;
        }

        // The length is recorded before appending so the check below can tell whether any section
        // was added.
        int descriptionLength = structure.description.length();
        String oldDescription = structure.description.toString();

        SpannableStringBuilder builder = new SpannableStringBuilder(oldDescription);
        // Location and developer sections are appended only when their text is non-empty, each
        // through NewHomesUtils.appendBoldSection.
        if (StringUtils.isNotEmpty(ad.getLocation())) {
            NewHomesUtils.appendBoldSection(builder, res.getString(R.string.property_details_new_home_location_info), ad.getLocation());
        }
        if (StringUtils.isNotEmpty(ad.getDeveloperInfo())) {
            NewHomesUtils.appendBoldSection(builder, res.getString(R.string.property_details_new_home_developer_info), ad.getDeveloperInfo());
        }

        structure.description = builder;
        // Height is remeasured only when text was appended; otherwise descriptionHeight is left as
        // it was after DetailsUIFactory.populate.
        if (builder.length() > descriptionLength) {
            String newText = structure.description.toString();

            // Passes the screen width in pixels, the small text size, the side margin and the
            // extra line spacing to Utils.measureTextHeight with a sans-serif face.
            Point size = ScreenUtilsKt.getScreenSize(context);
            int yPixels = res.getDimensionPixelSize(R.dimen.text_small);
            int xPixels = size.x;
            int marginLeftRight = res.getDimensionPixelSize(R.dimen.property_detail_margin_left_right);
            int marginBottom = res.getDimensionPixelSize(R.dimen.property_detail_description_line_spacing_extra);
            int newHeight = Utils.measureTextHeight(context, newText, yPixels, xPixels, marginLeftRight, marginBottom, Typeface.SANS_SERIF);
            structure.descriptionHeight = newHeight;
        }

        if (ad.getPriceTypesAvailable() == 0) {
            // Index 1 of the lowest-and-highest unit price pair is formatted and stored in
            // developerName, which bindSummary shows in priceMax.
            String priceMax = ModelUtils.formatPrice(ad.getLowestAndHighestUnitPrice()[1], ad.getCurrencySymbol(), false);
            structure.developerName = priceMax;
        }

        newHomeStructure = structure;
        return newHomeStructure;
    }

    public NewHomeAdAdapter(FragmentActivity activity, DaftAd data,
                            AdapterClickCallback callback, boolean shouldDisplayRefineOptionTitle, RequestManager requestManager) {
        super(activity, data, callback, shouldDisplayRefineOptionTitle, requestManager);
    }

    @Override
    public final void bindSummary(DetailsSummaryViewHolder holder) {
        // The parent binding runs first; priceMax is then made visible on every bind, showing
        // whatever developerName holds.
        super.bindSummary(holder);
        holder.priceMax.setText(newHomeStructure.developerName);
        holder.priceMax.setVisibility(View.VISIBLE);
    }

    @Override
    public final View getTypeView(int position, View convertView, ViewGroup parent) {
        PropertyDetailsRow item = getItem(position);

        switch (item.rowType) {
            // With no units available the summary loses its bottom padding, since no unit list
            // follows it.
            case 28:
                convertView = getInflatedView(position, convertView, parent);
                if (newHomeAd.getUnitsAvailable() == 0) {
                    convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(),
                            convertView.getPaddingRight(), 0);
                }

                break;
            case 24:
                // The title row needs no data; a view is inflated only when the recycled one is
                // missing or not a TextView.
                if (convertView == null || !(convertView instanceof TextView)) {
                    convertView = inflateRow(parent, position);
                }
                break;
            case PropertyDetailsRow.DETAILS_NEW_HOME_UNITS_AVAILABLE_ROW_TYPE:
                UnitInformationHolder unitHolder;
                // A new view and holder are made unless the recycled view is a TextView; otherwise
                // the holder in its tag is reused.
                if (convertView == null || !(convertView instanceof TextView)) {
                    convertView = inflateRow(parent, position);
                    unitHolder = new UnitInformationHolder();
                    unitHolder.container = convertView;
                    unitHolder.typeText = (TextView) convertView.findViewById(R.id.property_details_available_units_type);
                    unitHolder.priceText = (TextView) convertView.findViewById(R.id.property_details_available_units_price);
                    convertView.setTag(unitHolder);
                }

                unitHolder = (UnitInformationHolder) convertView.getTag();
                NewHomeUnitStructure structure = (NewHomeUnitStructure) getItem(position).object;
                unitHolder.typeText.setText(structure.unitName);
                unitHolder.priceText.setText(structure.unitDescription);
                // Only the last unit gets zero side padding and the larger bottom padding; other
                // rows leave padding untouched.
                if (structure.isAvailable) {
                    View container = unitHolder.container;
                    container.setPadding(0, container.getPaddingTop(), 0,
                            resources.getDimensionPixelSize(R.dimen.property_detail_new_homes_unit_margin_bottom));
                }
                break;
            case 22:
                convertView = getInflatedView(position, convertView, parent);
                break;
            case 23:
                PropertyDetailsFeaturesHolder facilityHolder;
                if (convertView == null) {
                    convertView = inflateRow(parent, position);
                    facilityHolder = new PropertyDetailsFeaturesHolder(convertView);
                    convertView.setTag(facilityHolder);

                }
                facilityHolder = (PropertyDetailsFeaturesHolder) convertView.getTag();
                // The row object is the feature string stored by addHeaderRows.
                facilityHolder.featuresText.setText((String) getItem(position).object);
                break;
        }

        return convertView;
    }

    /**
     * Keeps the row view and its two text views in the view tag, so a reused unit row skips
     * findViewById.
     */
    public class UnitInformationHolder {
        public View container;
        public TextView typeText;
        public TextView priceText;
    }
}
