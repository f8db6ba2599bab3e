/*
 * A response holding only a package-visible message field and its getter.
 */
package com.tornemex.ie.api.dapi.response;

public class RenewAdErrorResponseModel {

    String message;

    public String getMessage() {
        return message;
    }

}
