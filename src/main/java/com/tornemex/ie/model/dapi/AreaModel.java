/*
 * Holds an area, its two integer ids and its postcodes as selectable list items, and carries them
 * between Android components as a Parcelable. The area and each nested postcode supply their list
 * title from their own text field, area or pc. The parcel constructor reads fields in exactly the
 * order writeToParcel writes them: area, cId, aId, then the postcode list. That list is written
 * and read with the nested class's CREATOR.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.model.SingleSelectionModel;

import java.util.ArrayList;
import java.util.List;

public class AreaModel extends SingleSelectionModel implements Parcelable {

    private Integer cId;
    private Integer aId;
    private String area;

    /**
     * Creates the list on the first call, so callers get an empty list rather than null when no
     * postcodes were set, and items they add go into the stored list.
     */
    public List<PostCodeModel> getPostcodes() {
        if (postcodes == null) {
            postcodes = new ArrayList<>();
        }
        return postcodes;
    }

    private List<PostCodeModel> postcodes;

    @Override
    public String getSingleSelectionListTitle() {
        return getArea();
    }

    public static class PostCodeModel extends SingleSelectionModel implements Parcelable {

        private Integer pcId;
        private String pc;

        /**
         * This constructor leaves pcId null.
         */
        public PostCodeModel(String s) {
            pc = s;
        }

        @Override
        public String getSingleSelectionListTitle() {
            return getPc();
        }

        public PostCodeModel(Parcel in) {
            // readValue pairs with writeValue so that a null pcId survives the round trip, and the
            // reads must stay in the write order, id then pc.
            pcId = (Integer) in.readValue(Integer.class.getClassLoader());
            pc = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeValue(pcId);
            out.writeString(pc);
        }

        public static final Creator<PostCodeModel> CREATOR = new Creator<PostCodeModel>() {
            @Override
            public PostCodeModel createFromParcel(Parcel in) {
                return new PostCodeModel(in);
            }

            @Override
            public PostCodeModel[] newArray(int size) {
                return new PostCodeModel[size];
            }
        };

        public String getPc() {
            return pc;
        }

        public Integer getPcId() {
            return pcId;
        }
    }

    public AreaModel(Parcel in) {
        area = in.readString();
        cId = (Integer) in.readValue(Integer.class.getClassLoader());
        aId = (Integer) in.readValue(Integer.class.getClassLoader());
        // readTypedList fills an existing list, so one is created first, and postcodes is
        // therefore non-null after unparcelling.
        postcodes = new ArrayList<>();
        in.readTypedList(postcodes, PostCodeModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(area);
        out.writeValue(cId);
        out.writeValue(aId);
        out.writeTypedList(postcodes);
    }

    public static final Creator<AreaModel> CREATOR = new Creator<AreaModel>() {
        @Override
        public AreaModel createFromParcel(Parcel in) {
            return new AreaModel(in);
        }

        @Override
        public AreaModel[] newArray(int size) {
            return new AreaModel[size];
        }
    };

    public String getArea() {
        return area;
    }

    public Integer getaId() {
        return aId;
    }

    public Integer getcId() {
        return cId;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
