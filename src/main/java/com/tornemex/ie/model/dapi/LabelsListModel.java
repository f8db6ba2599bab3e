/*
 * Holds a mutable list of labels, each a tag, image and title with a selected flag, and moves the
 * whole list through a Parcel. The outer model writes the list with writeTypedList and rebuilds it
 * with readTypedList using Label.CREATOR. Each Label writes and reads its four fields in the same
 * order, so the selection state survives a round trip.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LabelsListModel implements Parcelable {

    /**
     * The reference is final but the list is not copied: getList returns this same list, so
     * callers add, remove or select labels in place.
     */
    private final ArrayList<Label> list;

    public ArrayList<Label> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public LabelsListModel() {
        list = new ArrayList<>();
    }

    /**
     * A list must exist before readTypedList can fill it; a list parcelled while empty comes back
     * empty.
     */
    private LabelsListModel(Parcel in) {
        list = new ArrayList<>();
        in.readTypedList(list, Label.CREATOR);
    }

    public static final Parcelable.Creator<LabelsListModel> CREATOR = new Parcelable.Creator<LabelsListModel>() {
        @Override
        public LabelsListModel createFromParcel(Parcel source) {
            return new LabelsListModel(source);
        }

        @Override
        public LabelsListModel[] newArray(int size) {
            return new LabelsListModel[size];
        }
    };

    public static class Label implements Parcelable {
        private final String tag;
        private final String image;
        private final String title;
        /**
         * The only non-final field, so selection can be toggled after construction; it starts
         * false when built with the public constructor.
         */
        private boolean selected;

        public String getImage() {
            return image;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tag);
            dest.writeString(image);
            dest.writeString(title);
            // The boolean is stored as one byte, 1 for selected and 0 otherwise; the Parcel
            // constructor treats any non-zero byte as selected.
            dest.writeByte(selected ? (byte) 1 : (byte) 0);
        }

        public Label(String tag, String image, String title) {
            this.tag = tag;
            this.image = image;
            this.title = title;
        }

        private Label(Parcel in) {
            this.tag = in.readString();
            this.image = in.readString();
            this.title = in.readString();
            this.selected = in.readByte() != 0;
        }

        public static final Parcelable.Creator<Label> CREATOR = new Parcelable.Creator<Label>() {
            @Override
            public Label createFromParcel(Parcel source) {
                return new Label(source);
            }

            @Override
            public Label[] newArray(int size) {
                return new Label[size];
            }
        };
    }
}
