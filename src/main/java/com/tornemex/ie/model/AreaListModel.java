/*
 * Holds five lists of Area entries: postcodes, areas, general areas, counties and cities. All five
 * travel together through a Parcel. The fields are final and the getters return the lists
 * themselves, so callers add or remove entries by changing the returned lists.
 */
package com.tornemex.ie.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.model.searchapi.Area;

import java.util.ArrayList;

public class AreaListModel implements Parcelable {

    /**
     * These lists are never reassigned after construction. Their contents change only through the
     * lists that the getters return.
     */
    private final ArrayList<Area> postcodes, areas, generalAreas, counties, cities;

    /**
     * Starts with all five lists empty.
     */
    public AreaListModel() {
        this.postcodes = new ArrayList<>();
        this.areas = new ArrayList<>();
        this.generalAreas = new ArrayList<>();
        this.counties = new ArrayList<>();
        this.cities = new ArrayList<>();
    }

    /**
     * Reads the lists in the same order writeToParcel writes them. If any two were swapped,
     * entries would come back in the wrong list.
     */
    public AreaListModel(Parcel in) {
        postcodes = in.createTypedArrayList(Area.CREATOR);
        areas = in.createTypedArrayList(Area.CREATOR);
        generalAreas = in.createTypedArrayList(Area.CREATOR);
        counties = in.createTypedArrayList(Area.CREATOR);
        cities = in.createTypedArrayList(Area.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is postcodes, areas, generalAreas, counties, cities, and the Parcel
        // constructor relies on it.
        dest.writeTypedList(postcodes);
        dest.writeTypedList(areas);
        dest.writeTypedList(generalAreas);
        dest.writeTypedList(counties);
        dest.writeTypedList(cities);
    }

    public static final Parcelable.Creator<AreaListModel> CREATOR = new Parcelable.Creator<AreaListModel>() {
        @Override
        public AreaListModel createFromParcel(Parcel in) {
            return new AreaListModel(in);
        }

        @Override
        public AreaListModel[] newArray(int size) {
            return new AreaListModel[size];
        }
    };

    /**
     * Returns the stored list itself, not a copy, so changes to it change this model.
     */
    public ArrayList<Area> getPostcodes() {
        return this.postcodes;
    }

    public ArrayList<Area> getAreas() {
        return this.areas;
    }

    public ArrayList<Area> getGeneralAreas() {
        return this.generalAreas;
    }

    public ArrayList<Area> getCounties() { return this.counties; }

    public ArrayList<Area> getCities() {
        return this.cities;
    }
}
