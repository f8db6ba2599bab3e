/*
 * The base for search request models. It carries an API key read from app resources at
 * construction, renders itself as JSON through toString, and lets subclasses supply a cache key.
 */
package com.tornemex.ie.api.searchapi.request.model;

import com.tornemex.ie.R;
import com.tornemex.ie.api.gson.DaftGsonSerialiser;
import com.tornemex.ie.api.gson.DaftSerialiser;
import com.tornemex.ie.core.DaftApp;

import android.text.TextUtils;

public class BaseRequestModel {

    /**
     * Read through DaftApp.appContext when the object is constructed, so that context must be set
     * before any request model is created.
     */
    private String apiKey = DaftApp.appContext.getString(R.string.api_key);

    /**
     * Marked transient, so both Java serialization and Gson's default settings leave it out of the
     * output.
     */
    private transient String cachedJson;

    private transient DaftSerialiser requestSerialiser = new DaftGsonSerialiser();

    @Override
    public String toString() {
        // The JSON is built on the first call and reused, so field changes made after that call
        // are not reflected.
        if (TextUtils.isEmpty(cachedJson))
            cachedJson = requestSerialiser.toJson(this);
        return cachedJson;
    }

    public String getCacheKey() {
        return null;
    }

}
