/*
 * Builds the detail-screen rows for a shared-accommodation ad and binds the row types specific to
 * sharing, leaving the rest to the bed/bath parent adapter. addHeaderRows lists a room section
 * with one row per Room, followed by an info bar and a "looking for" row. createDetailsStructure
 * takes detailsStructure from SharingUIFactory. getTypeView reads that structure for the info bar
 * and looking-for rows, so it must be built first, while room rows format their rent and type text
 * from the Room stored on each row.
 */
package com.tornemex.ie.ui.adapters.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestManager;
import com.tornemex.ie.R;
import com.tornemex.ie.model.PropertyDetailsRow;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.ad.DaftSharingAd;
import com.tornemex.ie.model.searchapi.Room;
import com.tornemex.ie.ui.adapters.detail.data.BaseDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.data.BedBathUIStructure;
import com.tornemex.ie.ui.adapters.detail.data.BerDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.data.SharingDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.data.SharingRoomStructure;
import com.tornemex.ie.ui.adapters.detail.factories.SharingUIFactory;
import com.tornemex.ie.ui.adapters.utils.DetailAdapterUtils;
import com.tornemex.ie.ui.interfaces.AdapterClickCallback;
import com.tornemex.ie.util.HtmlUtilKt;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class SharingAdAdapter extends BedBathPropertyAdapter {

    /**
     * Null until createDetailsStructure stores the factory's result.
     */
    public SharingDetailsStructure detailsStructure;
    public DaftSharingAd sharingAd;

    public SharingAdAdapter(FragmentActivity activity, DaftAd ad, AdapterClickCallback clickCallback, boolean isMyAd, RequestManager glide) {
        super(activity, ad, clickCallback, isMyAd, glide);
    }
    @Override
    public final void setAd(DaftAd ad) {
        // An ad of any other subclass is ignored and sharingAd keeps its previous value, which is
        // null if none was set.
        if (ad instanceof DaftSharingAd) {
            this.sharingAd = (DaftSharingAd) ad;
        }
    }

    /**
     * Both structure getters return the same object as detailsStructure.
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
        content.add(new PropertyDetailsRow(R.layout.property_details_summary_details, 0));

        // Shared ads always get the bed/bath summary; there is no studio or site variant here.
        addBedBathSummary(content);

        final List<Room> rooms = sharingAd.getRooms();
        final int numberOfRooms = rooms.size();
        // Rooms are listed only when there is at least one. The section is a title row (type 12),
        // the first room in the top layout, then each later room in the plain layout, all type 11
        // with the Room as object. For example, three rooms give four rows.
        if (numberOfRooms > 0) {
            content.add(new PropertyDetailsRow(R.layout.property_details_sharing_room_types_title, 12));
            content.add(new PropertyDetailsRow(R.layout.property_details_sharing_bedroom_info_top, 11, rooms.get(0)));

            for (int iterator=1; iterator<numberOfRooms; iterator++) {
                content.add(new PropertyDetailsRow(R.layout.property_details_sharing_bedroom_info, 11, rooms.get(iterator)));
            }
        }

        addFeaturesRow(R.layout.property_details_sharing_info_bar, content);
        // The looking-for row carries no object, because getTypeView fills it entirely from the
        // structure.
        content.add(new PropertyDetailsRow(R.layout.property_details_sharing_looking_for, 10));
        addDescriptionRow(content);

        addMapRow(content);
        addStreetViewRows(content);
        addFacilities(content, sharingAd.getFacilities());
        addBerInfo(sharingAd.getBerModel(), content);

    }

    @Override
    public final BaseDetailsStructure createDetailsStructure() {
        // Every shared string and resource ID comes from the factory. The field is assigned before
        // returning so getTypeView and the structure getters can read it.
        detailsStructure = SharingUIFactory.createSharingDetails(activity, sharingAd);

        return detailsStructure;
    }

    @Override
    public final View getTypeView(final int position, View convertView, final ViewGroup parent) {
        final int layoutId = getItem(position).rowType;

        // Type 27 is the sharing info bar, showing availability, owner-occupied and occupancy text
        // from the structure.
        if (layoutId == 27) {
            if (convertView == null) {
                convertView = inflateRow(parent, position);
                DetailSharingInfoViewHolder holder = new DetailSharingInfoViewHolder();

                holder.availabilityLabel = (TextView) convertView.findViewById(R.id.property_sharing_availability);
                holder.occupancyLabel = (TextView) convertView.findViewById(R.id.property_current_occupancy_value);
                holder.ownerOccupiedLabel = (TextView) convertView.findViewById(R.id.property_owner_occupied_value);
                convertView.setTag(holder);
            }
            DetailSharingInfoViewHolder holder = (DetailSharingInfoViewHolder) convertView.getTag();
            holder.availabilityLabel.setText(detailsStructure.availableFromText);

            holder.ownerOccupiedLabel.setText(detailsStructure.ownerOccupiedText);
            holder.occupancyLabel.setText(detailsStructure.occupants);
        } else if (layoutId == 12) {
            // The room types title has no data to bind, so it is only inflated.
            return getInflatedView(position, convertView, parent);
        } else if (layoutId == 11) {
            // Type 11 covers both room layouts. They must share the three label IDs, since one
            // holder is used for either.
            if (convertView == null) {
                convertView = inflateRow(parent, position);
                DetailBedroomInfoViewHolder holder = new DetailBedroomInfoViewHolder();

                holder.typeLabel = (TextView) convertView.findViewById(R.id.property_detail_sharing_bedroom_type);
                holder.ensuiteLabel = (TextView) convertView.findViewById(R.id.property_detail_sharing_bedroom_ensuite);
                holder.priceLabel = (TextView) convertView.findViewById(R.id.property_detail_sharing_bedroom_price);
                convertView.setTag(holder);
            }

            DetailBedroomInfoViewHolder holder = (DetailBedroomInfoViewHolder) convertView.getTag();
            // The Room was stored on this row in addHeaderRows.
            Room room = (Room) getItem(position).object;

            // A fresh structure and formatter are built on every bind; nothing is cached between
            // rows.
            SharingRoomStructure bedroomDetails = new SharingRoomStructure();
            NumberFormat format = new DecimalFormat("###,###,###.##");
            // The currency symbol is prefixed to the rent, which is grouped in thousands with at
            // most two decimals. In a comma-grouping locale, "€" and a rent of 1250 give "€1,250".
            String rent = sharingAd.getCurrencySymbol() + format.format(room.getRent());
            String rentCollectionPeriod = sharingAd.getRentCollectionPeriod();
            // The price resource takes the rent and the period suffix, and the filled-in string is
            // converted by toSpanned before display.
            bedroomDetails.rentText = HtmlUtilKt.toSpanned(resources.getString(R.string.sharing_bedroom_info_price, rent,
                    DetailAdapterUtils.getRentPeriodSuffix(resources, rentCollectionPeriod)));

            // unknown room types leave no string resource
            int roomTypeText = 0;
            // Only these four exact lowercase strings are matched.
            switch (room.getType()) {
                case "double":
                    roomTypeText = R.string.sharing_bedroom_info_double_bedroom;
                    break;
                case "shared":
                    roomTypeText = R.string.sharing_bedroom_info_shared_bedroom;
                    break;
                case "single":
                    roomTypeText = R.string.sharing_bedroom_info_single_bedroom;
                    break;
                case "twin":
                    roomTypeText = R.string.sharing_bedroom_info_twin_bedroom;
                    break;
                default:
                    break;
            }
            // roomCount holds a string resource ID here, or 0 for an unknown type.
            bedroomDetails.roomCount = roomTypeText;
            // The en-suite label ID is used when the room is en suite, otherwise the dash label
            // ID.
            bedroomDetails.roomVisibility = room.isEnsuite() ? R.string.ad_details_en_suite : R.string.dash;

            // A zero ID is never passed to setText(int), since 0 names no string resource. The
            // label is cleared instead, so a recycled view does not keep the previous room's type.
            if (bedroomDetails.roomCount != 0) {
                holder.typeLabel.setText(bedroomDetails.roomCount);
            } else {
                holder.typeLabel.setText("");
            }
            holder.ensuiteLabel.setText(bedroomDetails.roomVisibility);
            holder.priceLabel.setText(bedroomDetails.rentText);
        } else if (layoutId == 10) {
            if (convertView == null) {
                convertView = inflateRow(parent, position);

                DetailLookingViewHolder holder = new DetailLookingViewHolder();
                holder.maleLabel = (TextView) convertView.findViewById(R.id.property_male);
                holder.femaleLabel = (TextView) convertView.findViewById(R.id.property_female);
                holder.coupleLabel = (TextView) convertView.findViewById(R.id.property_couple);
                convertView.setTag(holder);
            }

            DetailLookingViewHolder holder = (DetailLookingViewHolder) convertView.getTag();
            // Each of the three labels gets its top drawable and text colour from resource IDs in
            // the structure, and the colour IDs are resolved against the activity.
            holder.femaleLabel.setCompoundDrawablesWithIntrinsicBounds(0, detailsStructure.femaleIconResId, 0, 0);
            int color = ContextCompat.getColor(activity, detailsStructure.femaleTextColorResId);
            holder.femaleLabel.setTextColor(color);

            holder.maleLabel.setCompoundDrawablesWithIntrinsicBounds(0, detailsStructure.maleIconResId, 0, 0);
            color =  ContextCompat.getColor(activity, detailsStructure.maleTextColorResId);
            holder.maleLabel.setTextColor(color);

            holder.coupleLabel.setCompoundDrawablesWithIntrinsicBounds(0, detailsStructure.couplesIconResId, 0, 0);
            color = ContextCompat.getColor(activity, detailsStructure.couplesTextColorResId);
            holder.coupleLabel.setTextColor(color);
        } else {
            // Every other row type is drawn by the parent adapter.
            return super.getTypeView(position,convertView,parent);
        }
        return convertView;
    }
    /**
     * This holder and the two below cache one row layout's labels in the view's tag, so recycled
     * rows skip the lookups.
     */
    public class DetailSharingInfoViewHolder {
        public TextView availabilityLabel, ownerOccupiedLabel, occupancyLabel;

    }
    public class DetailBedroomInfoViewHolder {
        public TextView typeLabel, ensuiteLabel, priceLabel;

    }
    public class DetailLookingViewHolder {
        public TextView maleLabel, femaleLabel, coupleLabel;

    }
}
