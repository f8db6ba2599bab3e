/*
 * A response holding only a server message, readable but with no setter.
 */
package com.tornemex.ie.api.dapi.response;

public class MDBaseResponseModel {

    private String message;

    public String getMessage() {
        return message;
    }

}
