/*
 * A contract for serializable response types that expose a message string.
 */
package com.tornemex.ie.api.dapi.response;

import java.io.Serializable;

public interface MDResponseModel extends Serializable {

    String getMessage();

}
