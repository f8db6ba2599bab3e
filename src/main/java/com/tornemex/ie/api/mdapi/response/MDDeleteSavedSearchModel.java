/*
 * Model of the delete-saved-search reply, exposing its message and the ids of the deleted
 * searches.
 */
package com.tornemex.ie.api.mdapi.response;

import java.util.ArrayList;
import java.util.Map;

public class MDDeleteSavedSearchModel extends MyDaftApiBaseModel {

    @Override
    public String getMessage() {
        String message = "";
        if(response != null) {
            message = (String) response.get("message");
        }
        return message;
    }

    /**
     * Returns an empty list unless status is 1 and a "searches" list exists; otherwise each
     * entry's "id" is read as a Double, truncated and added in list order, so 7.0 becomes 7.
     */
    public ArrayList<Integer> getDeletedSavedSearchFeedIds() {
        ArrayList<Integer> deletedSavedSearchFeedIds = new ArrayList<>();
        if (status == 1) {
            ArrayList<Map<String, Object>> searches = (ArrayList<Map<String, Object>>) response.get("searches");
            if(searches != null) {
                for (Map<String, Object> search : searches) {
                    deletedSavedSearchFeedIds.add(((Double) search.get("id")).intValue());
                }
            }
        }
        return deletedSavedSearchFeedIds;
    }
}
