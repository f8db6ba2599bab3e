/*
 * Lets an area entry carry one extra value of a chosen type.
 */
package com.tornemex.ie.model.searchrefine;

@Deprecated
public interface AreaCountData<T>{
    T getData();

    void setData(T data);
}
