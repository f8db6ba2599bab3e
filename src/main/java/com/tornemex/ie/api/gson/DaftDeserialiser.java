package com.tornemex.ie.api.gson;

/**
 * Generic Deserialiser interface
 */
public interface DaftDeserialiser {

    <T> T fromJson(String body, Class<T> classOfT);
}
