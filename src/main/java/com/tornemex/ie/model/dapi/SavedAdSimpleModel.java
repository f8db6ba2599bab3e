/*
 * Holds a saved ad's id, type and note along with a message and a status code.
 */
package com.tornemex.ie.model.dapi;

import java.net.HttpURLConnection;

public class SavedAdSimpleModel {

    private Integer adId;
    private String message;
    private String adType;
    private Integer code;

    private String note;
    private Long savedDate;

    public boolean isSuccessCode() {
        // Checks for null before unboxing, and only a code of exactly 200 counts, so 201 gives
        // false.
        return code != null && code == HttpURLConnection.HTTP_OK;
    }

    public Integer getAdId() {
        return adId;
    }

    public String getAdType() {
        return adType;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getNote() {
        return note;
    }
}
