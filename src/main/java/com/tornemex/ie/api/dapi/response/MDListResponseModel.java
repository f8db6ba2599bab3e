package com.tornemex.ie.api.dapi.response;

import java.util.List;

/**
 * A page of a list answer: the items in data, count of them in this page, total across all pages,
 * and the offset and limit the page was asked with.
 */
public class MDListResponseModel<T> extends MDBaseResponseModel {
    private int count;
    private int total;
    private int offset;
    private int limit;
    private List<T> data;

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public List<T> getData() {
        return data;
    }
}
