/*
 * Holds the message and parameter list of an API error body, with defaults so that callers get
 * usable values when fields are absent.
 */
package com.tornemex.ie.api.dapi.response;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class MDDapiErrorResponseModel implements Serializable {

    private static final String EQUALITY_ERROR = "Equal Status Acts";
    /**
     * Generic fallback text kept when no message is assigned, as in the instance from the
     * no-argument constructor.
     */
    private String message = "Something went wrong, please try later";
    private List<String> param;

    public List<String> getParam() {
        // Never returns null: a missing list becomes an immutable empty list.
        return param == null ? Collections.<String>emptyList() : param;
    }

    /**
     * A substring test, so any message that contains the marker text counts as an equality error.
     */
    public boolean isEqualityError(){
        return message.contains(EQUALITY_ERROR);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
