/*
 * A contract for objects that can write themselves out as a Gson string and restore their own
 * state from one.
 */
package com.tornemex.ie.api.gson;

public interface GsonSerializableObject {

    String getGsonString();

    void initFromGsonString(String gsonString);
}
