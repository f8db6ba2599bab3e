/*
 * Formats prices and bedroom/bathroom counts into display text, using app string resources from
 * DaftApp.instance. formatPrice picks one of three paths: a millions shorthand with an "M" suffix,
 * a text label for a zero price, or the full grouped number. Every numeric path prefixes priceType
 * when it is not null.
 */
package com.tornemex.ie.model;

import com.tornemex.ie.R;
import com.tornemex.ie.core.DaftApp;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;

public final class ModelUtils {
  public static final float MILLION = 1000000f;

  public static String formatPrice(int price, String priceType, boolean isShortenHand) {
    // The int price widens to double and priceText is null, so a zero price here yields the POA
    // string.
    return formatPrice(price, null, priceType, isShortenHand);
  }

  public static String formatPriceRise(int price, String priceType) {
    // The sign is dropped, so -5000 and 5000 format alike; zero gives POA.
    final int pr = Math.abs(price);
    return pr == 0 ? DaftApp.instance.getString(R.string.poa)
        : getPriceFromFormatter(pr, priceType);
  }

  public static String getBathroomsShort(int bathrooms) {
    // Counts below 1 give an empty string; otherwise the count fills the resource's format
    // argument.
    return bathrooms < 1 ? ""
        : DaftApp.instance
            .getString(R.string.bath, bathrooms);
  }

  public static String getBathroomsShort(String bathrooms) {
    return bathrooms + " " + DaftApp.instance.getString(R.string.baths);
  }

  public static String getBedroomsShort(int bedrooms) {
    return bedrooms < 1 ? "" : DaftApp.instance.getString(R.string.bed, bedrooms);
  }

  public static String getBedroomsShort(String bedrooms) {
    return bedrooms + " " + DaftApp.instance.getString(R.string.beds);
  }

  private static String getMillionsShortHand(double price, String priceType) {
    DecimalFormat df = new DecimalFormat("#.##");
    // FLOOR truncates: 2,345,678 becomes 2.345678 and formats as "2.34", giving priceType +
    // "2.34M".
    df.setRoundingMode(RoundingMode.FLOOR);

    return getPriceFromFormatter((price / MILLION), priceType, df) + "M";
  }

  private static String getPriceFromFormatter(double price, String priceType) {
    // DecimalFormat uses the default locale's symbols and HALF_EVEN rounding, e.g. 1234.567
    // becomes 1,234.57.
    return getPriceFromFormatter(price, priceType, new DecimalFormat("###,###,###.##"));
  }

  /**
   * isMapsFlow picks the short POA text over the long form for "on-application". Any other text is
   * passed to WordUtils.capitalize.
   */
  private static String getPriceTextForZeroPrice(String priceText, boolean isMapsFlow) {
    if (StringUtils.isBlank(priceText)) {
      return DaftApp.instance.getString(R.string.poa);
    } else {
      if ("on-application".equals(priceText)) {
        return DaftApp.instance.getString(isMapsFlow ? R.string.poa
            : R.string.price_on_application);
      } else {
        return WordUtils.capitalize(priceText);
      }
    }
  }

  public static String formatPrice(double price, String priceText, String priceType,
      boolean isShortenHand) {
    // Shorthand applies only above one million, so exactly 1,000,000 formats in full;
    // isShortenHand also selects the short POA text below.
    if (isShortenHand && price > MILLION) {
      return getMillionsShortHand(price, priceType);
    }

    if (price == 0) {
      return getPriceTextForZeroPrice(priceText, isShortenHand);
    }

    return getPriceFromFormatter(price, priceType);
  }

  private static String getPriceFromFormatter(double price, String priceType, DecimalFormat formatter) {
    // Format the price.
    final StringBuilder priceBuilder = new StringBuilder();
    priceBuilder.append(priceType == null ? "" : priceType);
    priceBuilder.append(formatter.format(price));
    return priceBuilder.toString();
  }
}
