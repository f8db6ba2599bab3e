/*
 * Generic base for search API responses holding one typed result.
 */
package com.tornemex.ie.api.searchapi.response;

public abstract class BaseResponseModel<T> {

    private T result;

    public T getResult() {
        return result;
    }
}
