/*
 * Shared base for these reply models: a numeric status and a raw response map that subclasses read
 * by key, plus key-name constants and an authentication-failure test.
 */
package com.tornemex.ie.api.mdapi.response;

import com.tornemex.ie.api.dapi.response.MDResponseModel;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public abstract class MyDaftApiBaseModel implements MDResponseModel {

    public static final String SEARCHES_TAG                     = "searches";
    public static final String SEARCH_TAG                       = "search";
    public static final String SEARCH_ID_TAG                    = "search_id";
    public static final String FEED_ID                          = "feed_id";
    public static final String ID                               = "id";
    public static final String NAME_TAG                         = "name";
    public static final String QUERY_TAG                        = "query";
    public static final String RESULTS_TAG                      = "results";
    public static final String TOTAL_TAG                        = "total";
    private static final long serialVersionUID = 1L;

    public static final String SEARCH_TYPE_TAG = "search_type";
    /**
     * The subclasses in this package treat 1 as success.
     */
    public int status;
    public Map<String, Object> response;

    public int getStatus() {
        return status;
    }

    /**
     * True only when the subclass message is non-empty and contains the fixed phrase; for the
     * subclasses here a reply with no response map gives an empty message and so never counts as
     * failed.
     */
    public boolean hasAuthenticationFailed() {
        return StringUtils.isNotEmpty(getMessage()) && getMessage().contains("Invalid login credentials");
    }

}
