/*
 * Cleans up a search query given as JSON text so that its fields take the shapes the search
 * expects. The text is parsed into a JSONObject and each known key is checked in turn. A lone
 * value under counties, bedroom_type, property_type or house_type is wrapped into a one-element
 * array, and a cities array whose first entry is a string is removed. The object is then written
 * back to text. If the input cannot be parsed, the error is recorded and the input is returned
 * unchanged.
 */
package com.tornemex.ie.api.searchapi.request.utils;

import com.tornemex.daftlogger.utils.CrashlyticsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryUtils {

    private static final String TAG = "QueryUtils";

    /**
     * Returns new JSON text, or the input itself on failure. Keys not checked below pass through
     * untouched.
     */
    public static String fixJsonQuery(String jsonQuery) {
        try {
            JSONObject object = new JSONObject(jsonQuery);

            // If single county, must wrap in an array
            Object countiesObject = object.opt("counties");
            // The instanceof test already rejects null. Only an Integer is wrapped, so
            // {"counties":5} becomes {"counties":[5]}, while a string or Long county is left as it
            // is.
            if(countiesObject != null && countiesObject instanceof Integer) {
                JSONArray countiesArr = new JSONArray();
                countiesArr.put(countiesObject);
                object.put("counties", countiesArr);
            }

            // If single bedroom_type, must wrap in an array
            Object bedroomsObject = object.opt("bedroom_type");
            if(bedroomsObject != null && bedroomsObject instanceof String) {
                JSONArray bedroomsTypeArr = new JSONArray();
                bedroomsTypeArr.put(bedroomsObject);
                object.put("bedroom_type", bedroomsTypeArr);
            }

            // If single property_type, must wrap in an array
            Object propertyTypeObject = object.opt("property_type");
            if(propertyTypeObject != null && propertyTypeObject instanceof String) {
                JSONArray propertyTypeArr = new JSONArray();
                propertyTypeArr.put(propertyTypeObject);
                object.put("property_type", propertyTypeArr);
            }

            // If single house_type, must wrap in an array
            Object houseTypeObject = object.opt("house_type");
            if(houseTypeObject != null && houseTypeObject instanceof String) {
                JSONArray houseTypeArr = new JSONArray();
                houseTypeArr.put(houseTypeObject);
                object.put("house_type", houseTypeArr);
            }

            // Drop cities when they are given as strings
            Object citiesObject = object.opt("cities");
            if(citiesObject != null && citiesObject instanceof JSONArray) {
                JSONArray citiesArr = (JSONArray) citiesObject;
                // Only the first entry decides. ["Dublin"] removes the key, [3,"x"] keeps it, and
                // an empty array is kept.
                if(citiesArr.length() > 0) {
                    Object citiesArrObj = citiesArr.get(0);
                    if(citiesArrObj instanceof String) {
                        object.remove("cities");
                    }
                }
            }

            return object.toString();
        } catch (JSONException e) {
            // Reached when the text is not valid JSON or is not a JSON object.
            CrashlyticsUtil.recordException(e);
                /*
                if error, just pass through original search query
                 */
            return jsonQuery;
        }
    }
}
