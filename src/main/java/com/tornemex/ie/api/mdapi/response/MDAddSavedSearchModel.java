/*
 * Model of the add-saved-search reply, exposing its message and the feed id of the saved search.
 */
package com.tornemex.ie.api.mdapi.response;

import java.util.Map;

public class MDAddSavedSearchModel extends MyDaftApiBaseModel {

    @Override
    public String getMessage() {
        // Empty when there is no response map; otherwise the "message" entry cast to String, which
        // is null if that entry is absent.
        String message = "";
        if(response != null) {
            message = (String) response.get("message");
            return message;
        }
        return message;
    }

    public int getSuccessfullySavedSearchFeedId() {
        int savedSearchId = 0;
        // Only status 1 yields an id; any other status, or a missing "search" map, returns 0.
        if (status == 1) {
            Map<String, Object> search = (Map<String, Object>) response.get("search");
            if(search != null) {

                // A string id is parsed only when it is non-empty and all digits, so "42" gives 42
                // while "" or "4a" gives 0; any other value is read as a Double and truncated, so
                // 42.0 gives 42.
                if(search.get("feed_id") instanceof String) {
                    String feedIdString = (String) search.get("feed_id");
                    // Only parse a non-empty value made of digits
                    boolean isNumeric = feedIdString != null && feedIdString.length() != 0;
                    if(isNumeric) {
                        for (int i = 0; i < feedIdString.length(); i++) {
                            if(!Character.isDigit(feedIdString.charAt(i))) {
                                isNumeric = false;
                                break;
                            }
                        }
                    }
                    if(isNumeric) {
                        savedSearchId = Integer.parseInt(feedIdString);
                    }
                }
                else {
                    savedSearchId = ((Double) search.get("feed_id")).intValue();
                }

            }
        }
        return savedSearchId;
    }

}
