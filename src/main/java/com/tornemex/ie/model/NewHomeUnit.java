/*
 * Holds one unit's price, bedrooms, bathrooms, house and property type, and facilities; it is
 * passed around as a Parcelable and sorts by price, then bedrooms. The house-type string is turned
 * into a HouseType lazily on the first getHouseType call and cached. That cached object is written
 * into the Parcel too and can be null if it was never requested. The Parcel constructor must read
 * fields in the order writeToParcel writes them.
 */
package com.tornemex.ie.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewHomeUnit implements Comparable<NewHomeUnit>, Parcelable {
  public int bathrooms;
  public int bedrooms;
  public String houseType;
  public List<String> facilities;
  public String priceType;
  public int price;
  public String propertyType;

  /**
   * Null until getHouseType first runs; later changes to houseType do not refresh it.
   */
  private HouseType houseTypeObject;

  public NewHomeUnit(Parcel in) {
    houseType = in.readString();
    propertyType = in.readString();
    bedrooms = in.readInt();
    priceType = in.readString();
    price = in.readInt();
    houseTypeObject = in.readParcelable(HouseType.class.getClassLoader());
    bathrooms = in.readInt();
    facilities = in.createStringArrayList();
  }

  public int getBathrooms() {
    return bathrooms;
  }

  public int getBedrooms() {
    return bedrooms;
  }

  public List<String> getFacilities() {
    return facilities;
  }

  public HouseType getHouseType() {
    if (houseTypeObject == null) {
      houseTypeObject = HouseType.findByApiName(houseType);
    }
    return houseTypeObject;
  }

  public int getPrice() {
    return price;
  }

  public String getPropertyType() {
    return propertyType;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(houseType);
    dest.writeString(propertyType);
    dest.writeInt(bedrooms);
    dest.writeString(priceType);
    dest.writeInt(price);
    // Written as null when getHouseType was never called; reading back then leaves it null, and
    // getHouseType rebuilds it.
    dest.writeParcelable(houseTypeObject, 0);
    dest.writeInt(bathrooms);
    dest.writeStringList(facilities);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Lower price sorts first. At equal price, fewer bedrooms sorts first, and equal bedrooms
   * returns 0.
   */
  @Override
  public int compareTo(NewHomeUnit another) {
    // E.g. price 250000 against 300000 gives -1; equal prices defer to compareBedrooms.
    return another.price > price ? -1 : another.price == price ? compareBedrooms(another) : 1;
  }

  private int compareBedrooms(NewHomeUnit another) {
    return another.bedrooms > bedrooms ? -1 : another.bedrooms == bedrooms ? 0 : 1;
  }

  public static final Parcelable.Creator<NewHomeUnit> CREATOR =
      new Parcelable.Creator<NewHomeUnit>() {

        @Override
        public NewHomeUnit createFromParcel(Parcel source) {
          return new NewHomeUnit(source);
        }

        @Override
        public NewHomeUnit[] newArray(int size) {
          return new NewHomeUnit[size];
        }
      };
}
