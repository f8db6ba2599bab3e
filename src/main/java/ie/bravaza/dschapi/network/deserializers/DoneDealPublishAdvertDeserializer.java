package ie.bravaza.dschapi.network.deserializers;

import gj.a_2;

import ie.bravaza.dschapi.models.ad.donedeal.DoneDealPublishAdvert;

import java.util.Map;

import ul.l0_2;
import ul.o_2;
import ul.q0_2;

import w1.x_2;

public final class DoneDealPublishAdvertDeserializer {
    private final l0_2 moshi;

    /**
     * This instance is used only when writing; fromJson never touches it.
     */
    public DoneDealPublishAdvertDeserializer(l0_2 moshi) {
        a_2.n(moshi, "moshi");
        this.moshi = moshi;
    }

    @o_2
    public final DoneDealPublishAdvert fromJson(Map<String, Object> map) {
        Object copyMap = x_2.w(map, "params");
        Object data = x_2.y(map, copyMap, DoneDealPublishAdvert.class, "Gson().fromJson(JSONObje…ublishAdvert::class.java)");
        return (DoneDealPublishAdvert) data;
    }

    @q0_2
    public final String toJson(DoneDealPublishAdvert advert) {
        a_2.n(advert, "advert");
        // The adapter is looked up on every call rather than cached in a field.
        String json = moshi.a(DoneDealPublishAdvert.class).toJson(advert);
        a_2.i(json, "moshi.adapter(DoneDealPu…lass.java).toJson(advert)");
        return json;
    }
}
