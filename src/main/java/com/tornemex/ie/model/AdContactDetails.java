/*
 * Derives up to two callable phone numbers, an email, an agency name and a contact name from an
 * ad, and builds the prompt text shown before calling. The constructor collects candidate numbers
 * in priority order (call-tracking number, then phone1, then phone2), skipping blanks and
 * duplicates, and keeps the first two. Both message methods read that count through
 * getNumberOfPhones to pick the prompt string, and append the single number when only one exists.
 * Prompt strings come from app resources via DaftApp.instance.
 */
package com.tornemex.ie.model;

import com.tornemex.ie.R;
import com.tornemex.ie.core.DaftApp;
import com.tornemex.ie.model.ad.DaftAd;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AdContactDetails {
  private String mAgencyName;
  private String mContactName;
  private String mPrimaryEmail;
  private String mPrimaryPhone;
  private String mSecondaryPhone;

  public AdContactDetails(DaftAd daftAd) {
    // A null ad leaves every field null, so getNumberOfPhones returns 0.
    if (daftAd != null) {
      final ArrayList<String> phones = new ArrayList<>(3);
      if (canAddTrackingNumber(daftAd)) {
        phones.add(daftAd.getCallTrackingNumber());
      }
      // The duplicate check runs against the list built so far, so phone1 equal to the tracking
      // number is dropped; e.g. tracking 111, phone1 111, phone2 222 gives primary 111 and
      // secondary 222.
      if (canAddPhone1(daftAd, phones)) {
        phones.add(daftAd.getPhone1());
      }
      if (canAddPhone2(daftAd, phones)) {
        phones.add(daftAd.getPhone2());
      }

      // The list holds at most three entries and a third is discarded; secondary is set only when
      // primary is, and both are non-blank.
      if (phones.size() > 0) mPrimaryPhone = phones.remove(0);
      if (phones.size() > 0) mSecondaryPhone = phones.remove(0);

      mPrimaryEmail = daftAd.getReplyEmail();
      mAgencyName = daftAd.getAgencyName();
      mContactName = daftAd.getContactName();
    }
  }

  private void addAgencyName(DaftApp app, StringBuilder sb, String agencyName) {
    sb.append(" ");
    sb.append(app.getString(R.string.ad_details_at));
    sb.append(" ");
    sb.append(agencyName);
  }

  private boolean canAddPhone1(DaftAd daftAd, List<String> phones) {
    return StringUtils.isNotBlank(daftAd.getPhone1()) && !phones.contains(daftAd.getPhone1());
  }

  private boolean canAddPhone2(DaftAd daftAd, List<String> phones) {
    return StringUtils.isNotBlank(daftAd.getPhone2()) && !phones.contains(daftAd.getPhone2());
  }

  private boolean canAddTrackingNumber(DaftAd daftAd) {
    return StringUtils.isNotBlank(daftAd.getCallTrackingNumber());
  }

  private String getAgencyName() {
    return mAgencyName;
  }

  private String getContactName() {
    return mContactName;
  }

  private void handleSinglePhoneNumber(DaftApp app, StringBuilder sb) {
    sb.append(" ");
    sb.append(app.getString(R.string.ad_details_on));
    sb.append(" ");
    sb.append(getSingularPhoneNumber());
    sb.append("?");
  }

  public String getCallAdvertiserMessage() {
    final DaftApp daftApp = DaftApp.instance;
    final StringBuilder sb = new StringBuilder();

    final int numberOfPhones = getNumberOfPhones();
    // Two numbers produce the select-a-number prompt; zero or one produce the
    // would-you-like-to-call prompt.
    sb.append(
            daftApp.getString(
                numberOfPhones == 2
                    ? R.string.ad_details_select_number
                    : R.string.ad_details_would_you_like_to_call))
        .append(" ")
        .append(getContactName());

    if (numberOfPhones == 1) {
      handleSinglePhoneNumber(daftApp, sb);
    }
    return sb.toString();
  }

  public String getCallAgentMessage() {
    final DaftApp daftApp = DaftApp.instance;
    final StringBuilder sb = new StringBuilder();

    final String agencyName = getAgencyName();
    final int numberOfPhones = getNumberOfPhones();

    sb.append(
            daftApp.getString(
                numberOfPhones == 2
                    ? R.string.ad_details_select_number
                    : R.string.ad_details_would_you_like_to_call))
        .append(" ")
        .append(getContactName());
    // The agency part is appended only when non-blank; without it the text matches
    // getCallAdvertiserMessage.
    if (StringUtils.isNotBlank(agencyName)) {
      addAgencyName(daftApp, sb, agencyName);
    }

    if (numberOfPhones == 1) {
      handleSinglePhoneNumber(daftApp, sb);
    }
    return sb.toString();
  }

  /**
   * Counts non-blank numbers, 0 to 2; given how the constructor fills the fields, a count of 1
   * always means the primary only.
   */
  public int getNumberOfPhones() {
    int result = 0;
    if (StringUtils.isNotBlank(mPrimaryPhone)) {
      result++;
    }
    if (StringUtils.isNotBlank(mSecondaryPhone)) {
      result++;
    }
    return result;
  }

  public String getPrimaryEmail() {
    return mPrimaryEmail;
  }

  public String getPrimaryPhone() {
    return mPrimaryPhone;
  }

  public String getSecondaryPhone() {
    return mSecondaryPhone;
  }

  /**
   * Falls back to secondary, then to an empty string; after the constructor, primary is set
   * whenever any number exists.
   */
  public String getSingularPhoneNumber() {
    if (StringUtils.isNotBlank(mPrimaryPhone)) {
      return mPrimaryPhone;
    }
    if (StringUtils.isNotBlank(mSecondaryPhone)) {
      return mSecondaryPhone;
    }

    return "";
  }
}
