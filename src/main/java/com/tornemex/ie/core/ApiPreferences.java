/*
 * Holds the API endpoint settings, read once from app resources: the URL scheme, the Google Maps
 * host and the server URL. The server URL comes from formatting the scheme and host into a string
 * resource. getInstance makes one shared instance under a lock. If LocalEnvironment.baseUrl()
 * returns a value, that value replaces the built server URL.
 */
package com.tornemex.ie.core;

import android.content.Context;
import android.content.res.Resources;

import com.tornemex.ie.R;
import com.tornemex.ie.network.environment.LocalEnvironment;

public class ApiPreferences implements DaftApiPreferences {

    public static ApiPreferences instance;
    public static final Object lock = new Object();

    public String urlScheme = "";
    public String dapiServerUrl = "";
    public final String googleMapHost;

    public static ApiPreferences getInstance() {
        // The context is read before the lock is taken, so DaftApp.instance must already be set
        // before the first call.
        Context context = DaftApp.instance.getApplicationContext();
        synchronized (lock) {
            if (null == instance) {
                instance = new ApiPreferences(context.getApplicationContext());
            }
            return instance;
        }
    }

    public ApiPreferences(Context context) {
        final Resources resources = context.getResources();
        urlScheme = resources.getString(R.string.url_schema);
        resources.getInteger(R.integer.timeout_read);
        // dapi_daft_server_api is a format string that takes the scheme and then the host as its
        // arguments.
        dapiServerUrl = resources.getString(R.string.dapi_daft_server_api, urlScheme,
                resources.getString(R.string.daft_host));
        urlScheme = resources.getString(R.string.url_schema);
        googleMapHost = resources.getString(R.string.google_map_host);
        String localBackend = LocalEnvironment.baseUrl();
        // Null keeps the URL built from resources, while any non-null value, even an empty one,
        // replaces it.
        if (localBackend != null) {
            dapiServerUrl = localBackend;
        }
    }

}
