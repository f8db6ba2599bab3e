/*
 * A plain list of PriceModel entries with no added behaviour.
 */
package com.tornemex.ie.api.dapi.response;

import com.tornemex.ie.model.dapi.PriceModel;

import java.util.ArrayList;

public class MDGetPriceResponseModel extends ArrayList<PriceModel> {
}
