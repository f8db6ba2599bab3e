/*
 * Holds an energy rating (rating text, code, EPI value and numeric id) and resolves two drawable
 * icons from it: a large one and a smaller SRP one. The value constructors normalise null inputs
 * and call setBerIcons, and the JSON constructor reads three keyed fields before doing the same.
 * The Parcel form restores the stored icons directly rather than recomputing them. Exempt ratings,
 * matched by text or by id, get the exempt drawable for both icons.
 */
package com.tornemex.ie.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.R;
import com.tornemex.ie.util.BerUtils;
import com.tornemex.ie.util.Utils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class BerModel implements Parcelable {
  private static final String BER_CODE = "ber_code";
  private static final String BER_EPI = "ber_epi";
  /**
   * Checked against berId in isExempt as an alternative to the "Exempt" rating text.
   */
  private static final int BER_EXEMPT_ID = 16;
  private static final String BER_RATING = "ber_rating";

  public static final Creator<BerModel> CREATOR =
      new Creator<BerModel>() {
        @Override
        public BerModel createFromParcel(Parcel source) {
          return new BerModel(source);
        }

        @Override
        public BerModel[] newArray(int size) {
          return new BerModel[size];
        }
      };

  private String berCode;
  private String berRating;
  private double berEpi;
  private int berId;

  /**
   * -1 means no icon; it stays so when the rating is blank or parses outside the table range.
   */
  private int berIcon = -1;

  // Different icon used on SRPs
  private int berSrpIcon = -1;

  public BerModel(String berRating, String berCode, double berEpi) {
    this(berRating, berCode, berEpi, -1);
  }

  /**
   * A null EPI becomes 0; this and the double overload pass berId -1, which never equals the
   * exempt id.
   */
  public BerModel(String berRating, String berCode, Double berEpi) {
    this(berRating, berCode, (berEpi == null ? 0 : berEpi));
  }

  public BerModel(String berRating, String berCode, Double berEpi, Integer berId) {
    this(berRating, berCode, berEpi == null ? 0 : berEpi, Utils.intOrZero(berId));
  }

  public BerModel(String berRating, String berCode, double berEpi, int berId) {
    // Null text becomes an empty field, but setBerIcons below receives the raw parameter; it
    // treats null and blank alike.
    this.berRating = berRating == null ? "" : berRating;
    this.berCode = berCode == null ? "" : berCode;
    this.berEpi = berEpi;
    this.berId = berId;
    setBerIcons(berRating);
  }

  public BerModel(JSONObject obj) {
    setVariablesFromJSON(obj);
  }

  public BerModel(Parcel in) {
    berRating = in.readString();
    berCode = in.readString();
    berEpi = in.readDouble();
    // Reads must stay in exactly the order writeToParcel writes.
    berId = in.readInt();
    berIcon = in.readInt();
    berSrpIcon = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(berRating);
    dest.writeString(berCode);
    dest.writeDouble(berEpi);
    dest.writeInt(berId);
    dest.writeInt(berIcon);
    dest.writeInt(berSrpIcon);
  }

  private boolean isExempt() {
    // A case-insensitive text match or the exempt id is enough on its own.
    return (StringUtils.isNotBlank(berRating) && berRating.equalsIgnoreCase("Exempt"))
        || berId == BER_EXEMPT_ID;
  }

  private void setBerIcons(String berRating) {
    if (isExempt()) {
      berSrpIcon = R.drawable.ber_exempt;
      berIcon = R.drawable.ber_exempt;
    } else {
      int[] icons;
      if (StringUtils.isBlank(berRating)) {
        icons = new int[] {-1, -1};
      } else {
        // Index into the icon tables; out-of-range ratings get no icon
        int index = BerUtils.parseBerCode(berRating);
        // Element 0 is the SRP icon and element 1 the large icon; an index outside 0..122 yields
        // -1 for both.
        icons =
            new int[] {
              index >= 0 && index <= 122 ? BerUtils.smallValues[index] : -1,
              index >= 0 && index <= 122 ? BerUtils.largeValues[index] : -1
            };
      }

      berSrpIcon = icons[0];
      berIcon = icons[1];
    }
  }

  private void setVariablesFromJSON(JSONObject obj) {
    berCode = obj.optString(BER_CODE, "");
    berRating = obj.optString(BER_RATING, "");
    // optDouble returns NaN when the key is missing; berId is left at 0 on this path.
    berEpi = obj.optDouble(BER_EPI);

    setBerIcons(berRating);
  }

  public String getBerCode() {
    return berCode;
  }

  public double getBerEpi() {
    return berEpi;
  }

  public int getBerIcon() {
    return berIcon;
  }

  public String getBerRating() {
    return berRating;
  }

  public int getBerSrpIcon() {
    return berSrpIcon;
  }
}
