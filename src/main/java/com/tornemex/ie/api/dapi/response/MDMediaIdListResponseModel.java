/*
 * A plain list of media identifier strings with no added behaviour.
 */
package com.tornemex.ie.api.dapi.response;

import java.util.ArrayList;

public class MDMediaIdListResponseModel extends ArrayList<String> {
}
