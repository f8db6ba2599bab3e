/*
 * Stores and reads the signed-in user's account fields under fixed keys in the default
 * SharedPreferences, with all access going through PreferencesManager. saveUser writes every field
 * in one Bundle through saveBundle, and the getters read back the same key strings. A key renamed
 * on one side must therefore change on the other.
 */
package com.tornemex.ie.core.preferences;

import android.content.Context;
import android.os.Bundle;

public abstract class SharedDaftPreferencesUtils {
	public static boolean isUserLoggedIn(Context context) {
		// Reads the key that saveUser fills from isLoggedIn, and defaults to false when the key is
		// absent or the context is null.
		return PreferencesManager.getBooleanPreference(context, "mydaft_user_logged_OK_V2", false);
	}

	/**
	 * Null name, first name, email or token strings are put in the Bundle but skipped by
	 * putPreferenceValue, so whatever was stored earlier under that key stays.
	 */
	public static void saveUser(final Context context, String name, String email, String mydaftToken, boolean isLoggedIn, String firstName, Integer userId, Integer firstLogin, Integer userDescId){
        Bundle b = new Bundle();
        b.putString("mydaft_user_name", name);
        b.putString("first_name", firstName);
        b.putString("mydaft_user_email", email);
        b.putString("mydaft_token", mydaftToken);
        b.putBoolean("mydaft_user_logged_OK_V2", isLoggedIn);
        // Null Integers are stored as -1, the same value getUserId returns for a missing key, so a
        // null id and a never-saved id read alike.
        b.putInt("user_id", userId == null ? -1 : Integer.valueOf(userId));
        b.putInt("first_login", firstLogin == null ? -1 : firstLogin);
        b.putInt("mydaft_user_desc_id", userDescId == null ? -1 : userDescId);
        PreferencesManager.saveBundle(context, b);
    }

	public static String getUserName(Context context) {
		return PreferencesManager.getStringPreference(context, "mydaft_user_name", "");
	}

	public static Integer getUserId(Context context) {
		return PreferencesManager.getIntPreference(context, -1, "user_id");
	}

	public static String getReviewTriggerEndDate(Context context) {
		return PreferencesManager.getStringPreference(context, "REVIEW_TRIGGER_END_DATE", "");
	}
}
