package com.tornemex.ie.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tornemex.daftlogger.utils.CrashlyticsUtil;
import com.tornemex.ie.api.jobs.adviews.AdViewsModel;
import com.tornemex.ie.network.models.auth.userinfo.UserInfo;
import com.tornemex.ie.network.models.search.ClassifiedAreasResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DaftSingleton {
    public static final Object lock = new Object();
    public static DaftSingleton instance;

    public final LinkedList<String> journeySteps;
    public List entries = new ArrayList<>();

    public UserInfo userInfo;
    public AdViewsModel adViewsModel;
    public ClassifiedAreasResponse classifiedAreas;

    /**
     * Creates the shared instance on the first call, under the lock, so every caller gets the same
     * object.
     */
    public static DaftSingleton getInstance() {
        synchronized (lock) {
            if (null == instance) {
                instance = new DaftSingleton();
            }
            return instance;
        }
    }

    public DaftSingleton() {
        // Fails early if the app component has not been created yet
        DaftApp.instance.appComponent.getClass();

        journeySteps = new LinkedList<>();
    }

    public static boolean isUserLoggedIn(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Counts as logged in only when the flag is true and the stored user name passes
        // StringUtils.isNotEmpty. If either value is missing, the result is false.
        return sp.getBoolean("mydaft_user_logged_OK_V2", false) &&
                StringUtils.isNotEmpty(sp.getString("mydaft_user_name", ""));
    }

    /**
     * Keeps only the 10 most recent steps. When 10 are held, the oldest is dropped before the new
     * one is added, so an 11th tag removes the first.
     */
    public final void recordJourneyStep(String fragmentTag) {
        if(journeySteps.size() < 10) {
            journeySteps.add(fragmentTag);
        } else {
            journeySteps.remove();
            journeySteps.add(fragmentTag);
        }

        // The whole recent list is sent with every step, so a crash report shows the path that led
        // to it.
        try {
            CrashlyticsUtil.logMessage("AppJourney",
                    journeySteps.toString());
        } catch (IllegalStateException ignore) {
            // Logging failures are ignored.
        }
    }
}
