package com.tornemex.ie.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.fragment.app.FragmentActivity;

import com.tornemex.daftlogger.utils.CrashlyticsUtil;
import com.tornemex.ie.R;
import com.tornemex.ie.core.preferences.PreferencesManager;
import com.tornemex.ie.model.ad.DaftAd;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public abstract class ShareUtil {

  /**
   * create user details chunk and append it on the given {@link StringBuilder}
   */
  public static void appendUserDetails(Activity appCompatActivity, StringBuilder sb) {
    String userName = PreferencesManager.getStringPreference(appCompatActivity, "user_name", "");
    // The account user name wins; the first name is only a fallback when that is empty.
    if (userName.length() <= 0)
      userName = PreferencesManager.getStringPreference(appCompatActivity, "first_name", "");
    Resources res = appCompatActivity.getResources();
    // add user name
    if(StringUtils.isNotBlank(userName)) {
      sb.append(res.getString(R.string.email_name, userName));
    }
    // add user number
    String userNumber = PreferencesManager.getStringPreference(appCompatActivity, "user_number", "");
    if(StringUtils.isNotBlank(userNumber)) {
      sb.append(res.getString(R.string.email_phone, userNumber));
    }
  }

  /**
   * create intent to send email from the client with predefined email address, subject and message
   */
  public static Intent createEmailIntent(FragmentActivity appCompatActivity, String emailSubject, String emailMessage, String emailAddress) {
    ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(appCompatActivity);
    builder.setType("text/plain");
    // The body is stored as a CharSequence extra.
    builder.setText(emailMessage);
    builder.setSubject(emailSubject);
    // recipient addresses of the builder
    builder.addEmailTo(emailAddress);
    return builder.getIntent();
  }

  /**
   * Lint's format-string check is silenced for the string resources used in this method.
   */
  @SuppressLint("StringFormatInvalid")
  public static void sendAdByEmail(FragmentActivity activity, DaftAd ad) {
    Intent emailIntent = null;
    String selectEmailClientTitle = activity.getString(R.string.send_email_option_title);

    // the email is only built when the ad has a reply address
    if (ad != null && ad.getReplyEmail() != null) {
      Resources res = activity.getResources();
      // Only the first space-separated word of the contact name is used, e.g. "A B" gives "A".
      String contact = ad.getContactName().split(" ")[0];
      StringBuilder sb = new StringBuilder(res.getString(R.string.email_salutation));
      if(contact != null)
        sb.append(" ").append(contact);
      // Leaves blank lines for the user's own text above the "--" separator, which is followed by
      // user details and the ad link.
      sb.append(",\n\n\n--\n");

      // append user details to email message
      appendUserDetails(activity, sb);

      // add ad
      sb.append(res.getString(R.string.email_ad, ad.getDaftUrl()));

      // create email intent
      emailIntent = ShareUtil.createEmailIntent(activity,
          res.getString(R.string.email_subject, ad.getFullAddress()),
          sb.toString(),
          ad.getReplyEmail());
    }

    // A device without an app to handle the chooser gets a long toast, and the exception goes to
    // Crashlytics instead of crashing.
    if (emailIntent == null) {
      return;
    }
    try {
      activity.startActivity(Intent.createChooser(emailIntent, selectEmailClientTitle));
    } catch (ActivityNotFoundException e) {
      CrashlyticsUtil.recordException(e);
      Toast.makeText(activity, R.string.no_email_client, Toast.LENGTH_LONG).show();
    }
  }
}
