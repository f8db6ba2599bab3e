package com.tornemex.ie.api.gson;

/**
 * Generic Serialiser interface
 */
public interface DaftSerialiser  {

    /**
     * Converts obj to its JSON text.
     */
    String toJson(Object obj);

}
