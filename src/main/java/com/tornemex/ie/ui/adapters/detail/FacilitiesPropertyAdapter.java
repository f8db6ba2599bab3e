/*
 * Turns an ad's list of facility keys into icon entries for the property details list, in a base
 * class shared by the details adapters that show facilities. addFacilities matches each key
 * against an inline table chosen by the ad type identifier (1 and 5 have their own), and otherwise
 * asks FacilityFactory for an icon and string pair. Entries with a positive string id are
 * collected. The column count from resources then decides whether the collected entries are walked
 * in pairs or one at a time. The count is kept in the public mColumns field.
 */
package com.tornemex.ie.ui.adapters.detail;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestManager;
import com.tornemex.ie.R;
import com.tornemex.ie.constants.Constants;
import com.tornemex.ie.model.PropertyDetailsRow;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.ui.adapters.detail.data.FacilityDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.factories.FacilityFactory;
import com.tornemex.ie.ui.interfaces.AdapterClickCallback;
import com.tornemex.ie.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Details adapter for ads that list facilities.
 */
abstract class FacilitiesPropertyAdapter extends PropertyDetailsAdapter {

    /**
     * Column count read from R.integer.property_details_facilities_columns during addFacilities;
     * as an int field it is zero until that method runs past its empty check.
     */
    public int mColumns;

    /**
     * When CollectionUtils.isNotEmpty reports the facility list as empty, the method returns at
     * once, before the log line and before mColumns is read, so mColumns keeps any earlier value.
     */
    public final void addFacilities(final ArrayList<PropertyDetailsRow> items, final List<String> facilities) {
        if (!CollectionUtils.isNotEmpty(facilities)) {
            return;
        }
        Log.v("FacilitiesProperty", "Adding Facilities");
        // For each facility resolve the drawable and the name string
        AdType adType = this.ad.getAdType();
        // Two-element array: index 0 is a drawable resource id and index 1 a string resource id,
        // set either by the inline cases below or by FacilityFactory.
        int[] facility;
        final int facilityCount = facilities.size();
        // Capacity matches the key count, since each key adds at most one entry.
        final List<FacilityDetailsStructure> rows = new ArrayList<>(facilityCount);
        for (int i = 0; i < facilityCount; i++) {
            String facilityKey = facilities.get(i);
            FacilityDetailsStructure facilityStructure = new FacilityDetailsStructure();

            // Ad type identifier 1 and identifier 5 each have inline cases; any other identifier
            // goes straight to FacilityFactory.
            switch (adType.getAdTypeIdentifier()) {
                case 1:
                    // Keys are lowercased with Constants.locale, so "Parking" and "PARKING" both
                    // reach the "parking" case; matching is on the whole string, so a key with
                    // extra words falls to default.
                    switch (facilityKey.toLowerCase(Constants.locale)) {
                        case "parking":
                            facility = new int[]{R.drawable.ic_property_icon_parking, R.string.parking};
                            break;
                        case "alarm":
                            // Under identifier 1, "alarm" uses R.string.house_alarm, while
                            // identifier 5 uses R.string.alarm for the same key.
                            facility = new int[]{R.drawable.ic_property_icon_alarm, R.string.house_alarm};
                            break;
                        case "wired for cable television":
                            facility = new int[]{R.drawable.ic_property_icon_cable_ready, R.string.wired_for_cable_tv};
                            break;
                        case "wheelchair access":
                            facility = new int[]{R.drawable.ic_wheelchair_symbol, R.string.wheelchair_access};
                            break;
                        // Gas and oil heating share one icon and differ only in their string.
                        case "gas fired central heating":
                            facility = new int[]{R.drawable.ic_property_icon_central_heating, R.string.gas_central_heating};
                            break;
                        case "oil fired central heating":
                            facility = new int[]{R.drawable.ic_property_icon_central_heating, R.string.oil_central_heating};
                            break;
                        default:
                            // Unmatched keys reach the factory in the same lowercased form that
                            // the cases compare against.
                            facility = FacilityFactory.getFacilityIconAndName(facilityKey.toLowerCase(Constants.locale));
                            break;
                    }
                    break;
                case 5:
                    switch (facilityKey.toLowerCase(Constants.locale)) {
                        case "parking":
                            facility = new int[]{R.drawable.ic_property_icon_parking, R.string.parking};
                            break;
                        case "alarm":
                            facility = new int[]{R.drawable.ic_property_icon_alarm, R.string.alarm};
                            break;
                        case "toilets":
                            facility = new int[]{R.drawable.ic_property_icon_toilets, R.string.toilets};
                            break;
                        case "reception":
                            facility = new int[]{R.drawable.ic_property_icon_reception, R.string.reception};
                            break;
                        case "meeting rooms":
                            facility = new int[]{R.drawable.ic_property_icon_meeting_rooms, R.string.meeting_rooms};
                            break;
                        case "kitchen area":
                            facility = new int[]{R.drawable.ic_property_icon_kitchen, R.string.kitchen_area};
                            break;
                        case "cat 5 cabling":
                            facility = new int[]{R.drawable.ic_property_icon_cat5_cabling, R.string.cat_5_cabling};
                            break;
                        case "cat 6 data cabling":
                            facility = new int[]{R.drawable.ic_property_icon_cat6_cabling, R.string.cat_6_cabling};
                            break;
                        case "phone lines":
                            facility = new int[]{R.drawable.ic_property_icon_phone, R.string.phone_lines};
                            break;
                        default:
                            facility = FacilityFactory.getFacilityIconAndName(facilityKey.toLowerCase(Constants.locale));
                            break;
                    }
                    break;
                default:
                    // Here the key is passed as given, without the lowercasing used in the two
                    // tables above.
                    facility = FacilityFactory.getFacilityIconAndName(facilityKey);
                    break;
            }

            // Only the icon id is copied into the structure; the string id at index 1 serves as
            // the filter below.
            facilityStructure.iconResId = facility[0];


            // Only valid if the string resource has been set.
            if (facility[1] > 0) {
                // An entry whose string id is zero or negative is skipped, so rows can end up
                // shorter than facilityCount.
                rows.add(facilityStructure);
            }
        }


        // Integer resources can differ by device configuration; only the value 2 takes the paired
        // path below, and any other value takes the single-column path.
        mColumns = this.resources.getInteger(R.integer.property_details_facilities_columns);

        int size = items.size();

        int total = rows.size();
        FacilityDetailsStructure facilityStructure;
        FacilityDetailsStructure secondFacilityStructure;
        if (mColumns == 2) {
            // Steps by two: with 5 entries i takes 0, 2 and 4, and the j < total check keeps index
            // 5 from being read for the last, unpaired entry.
            for (int i = 0; i < total; i = i + 2) {
                facilityStructure = rows.get(i);
                int j = i + 1;
                if (j < total) {
                    secondFacilityStructure = rows.get(j);
                }
            }

        } else {
            // Only 1 column.

            for (int i = 0; i < total; ++i) {
                // Visits each kept entry once, in the order of the original keys minus any skipped
                // ones.
                facilityStructure = rows.get(i);
            }
        }
    }

    public class DetailsFacilitiesRowViewHolder {
    }

    /**
     * All arguments go to PropertyDetailsAdapter; facility entries are built only when a subclass
     * calls addFacilities.
     */
    public FacilitiesPropertyAdapter(FragmentActivity activity, DaftAd data,
                                     AdapterClickCallback callback, boolean shouldDisplayRefineOptionTitle, RequestManager requestManager) {
        super(activity, data, callback, shouldDisplayRefineOptionTitle, requestManager);
    }

}
