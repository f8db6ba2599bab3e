/*
 * Model of a login reply, exposing its message and whether login succeeded.
 */
package com.tornemex.ie.api.mdapi.response;

import java.util.Map;

public class MDLoginModel extends MyDaftApiBaseModel {

    private static final long serialVersionUID = 1L;

    @Override
    public String getMessage() {
        String message = "";
        if(response != null) {
            message = (String) response.get("message");
        }
        return message;
    }

    /**
     * Only status 1 counts as logged in; 0 or any other value does not.
     */
    public boolean isLoggedIn() {
        return status == 1;
    }
}
