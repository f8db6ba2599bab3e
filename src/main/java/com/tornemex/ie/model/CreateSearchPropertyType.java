/*
 * Describes a search option that has a name, a key and a kind, either PROPERTY_TYPE or HOUSE_TYPE.
 */
package com.tornemex.ie.model;

public interface CreateSearchPropertyType {

    int PROPERTY_TYPE = 0;
    int HOUSE_TYPE = 1;


    String getName();
    String getKey();
    int getCreateSearchPropertyType();
}
