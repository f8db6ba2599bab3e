/*
 * Bridges Moshi to Gson for DoneDealPublishAdvert. Reading takes the JSON object Moshi has already
 * parsed into a map, turns it back into JSON text with org.json, and lets Gson build the object.
 * Writing hands the advert to a Moshi adapter obtained from the stored Moshi instance and returns
 * the resulting JSON string.
 */
package ie.bravaza.dschapi.network.deserializers;

import com.google.gson.Gson;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;

import ie.bravaza.dschapi.models.ad.donedeal.DoneDealPublishAdvert;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class DoneDealPublishAdvertDeserializer {
    private final Moshi moshi;

    public DoneDealPublishAdvertDeserializer(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.moshi = moshi;
    }

    @FromJson
    public final DoneDealPublishAdvert fromJson(Map<String, Object> map) {
        Intrinsics.checkNotNullParameter(map, "params");
        return new Gson().fromJson(new JSONObject(map).toString(), DoneDealPublishAdvert.class);
    }

    @ToJson
    public final String toJson(DoneDealPublishAdvert advert) {
        Intrinsics.checkNotNullParameter(advert, "advert");
        String json = moshi.adapter(DoneDealPublishAdvert.class).toJson(advert);
        // Throws if the adapter returned null, so callers never receive a null string.
        Intrinsics.checkNotNullExpressionValue(json, "moshi.adapter(DoneDealPu…lass.java).toJson(advert)");
        return json;
    }
}
