/*
 * Turns request objects into JSON through one Gson instance built when the class loads. Field
 * names are written in lower case with underscores, and transient and static fields are skipped.
 * Any AdType is written as its API name string, and empty collections are turned into null so they
 * drop out of the output.
 */
package com.tornemex.ie.api.gson;

import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.util.CollectionUtils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Objects;

/**
 * Serialiser using GSON
 */
public class DaftGsonSerialiser implements DaftSerialiser {

    private static final Gson gsonObject;

    static {
        GsonBuilder builder = new GsonBuilder();
        FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        Objects.requireNonNull(policy);
        builder.setFieldNamingPolicy(policy);
        // skip transient and static fields
        int[] excludedModifiers = {Modifier.TRANSIENT, Modifier.STATIC};
        // The mask then holds exactly transient and static.
        builder.excludeFieldsWithModifiers(excludedModifiers);
        // A hierarchy adapter also matches subclasses such as SaleAdType, which a plain type
        // adapter would miss.
        builder.registerTypeHierarchyAdapter(AdType.class, new UseAdTypeAsStringInQuery());
        // Collection is registered as a hierarchy so lists and sets of every kind pass through the
        // empty check.
        builder.registerTypeHierarchyAdapter(Collection.class, new OmitEmptyCollectionAdapter());
        gsonObject = builder.create();
    }


    @Override
    public String toJson(Object obj) {
        // AdType instances are written as their API names, see UseAdTypeAsStringInQuery
        return gsonObject.toJson(obj);
    }

    /**
     * Replaces the whole AdType object with its getApiName() value, so a query carries only the
     * name string.
     */
    public static class UseAdTypeAsStringInQuery implements JsonSerializer<AdType> {
        @Override
        public JsonElement serialize(AdType src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src.getApiName());
        }
    }

    public static class OmitEmptyCollectionAdapter implements JsonSerializer<Collection<?>> {

        @Override
        public JsonElement serialize(Collection<?> src, Type typeOfSrc, JsonSerializationContext context) {
            JsonElement result;
            // Returning null makes Gson write a JSON null, and since this builder never enables
            // serialising nulls, an object field holding an empty collection is left out entirely.
            if (CollectionUtils.isNullOrEmpty(src)) {
                result = null;
            } else {
                result = getJSONArrayFromCollection(src, context);
            }
            return result;
        }

        /**
         * Builds the array by hand, because delegating back to the context for the collection
         * would call this adapter again.
         */
        private JsonArray getJSONArrayFromCollection(Collection<?> src, JsonSerializationContext context) {
            JsonArray array = new JsonArray();
            for (Object value: src) {
                JsonElement element = context.serialize(value);
                // A null element becomes JsonNull, so the array keeps one entry per item and its
                // positions match the source.
                if (element == null) {
                    element = JsonNull.INSTANCE;
                }
                array.add(element);
            }
            return array;
        }
    }

}
