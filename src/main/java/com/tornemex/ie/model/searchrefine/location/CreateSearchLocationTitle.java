/*
 * Location-list entry holding a heading set once in the constructor; it reports view type 2 and
 * model type 0, the same model type as the divider.
 */
package com.tornemex.ie.model.searchrefine.location;

public class CreateSearchLocationTitle implements SearchLocationModel {

    private String title;

    public CreateSearchLocationTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getAreaModelType() {
        return 0;
    }

    @Override
    public int getAreaViewType() {
        return 2;
    }
}
