/*
 * Turns an option index, fixed when the listener is built, into a search radius, and passes it to
 * the component's radius callback on every click. Indexes 0, 1, 2 and 3 map to one, three, five
 * and ten kilometres. Any other index falls out of the switch to twenty kilometres. The callback
 * is fetched from the component on each click, so the callback current at tap time is used.
 */
package com.tornemex.ie.ui.adapters.searchresults;

import android.view.View;

import com.tornemex.ie.api.searchapi.request.model.SPRadius;

public final class SearchRadiusClickListener implements View.OnClickListener {

    public final int index;
    public final ExpandSearchComponent component;

    public SearchRadiusClickListener(ExpandSearchComponent component, int n) {
        this.index = n;
        this.component = component;
    }

    @Override
    public final void onClick(View it) {
        // Every case returns, so only indexes outside 0 to 3 reach the code after the switch.
        switch (this.index) {
            case 0: {
                int n = ExpandSearchComponent.VIEW_TYPE;
                SPRadius radius = SPRadius.ONE_KM;
                component.getSearchRadiusSelectedCallback().invoke(radius);
                return;
            }
            case 1: {
                int n = ExpandSearchComponent.VIEW_TYPE;
                SPRadius radius = SPRadius.THREE_KM;
                component.getSearchRadiusSelectedCallback().invoke(radius);
                return;
            }
            case 2: {
                int n = ExpandSearchComponent.VIEW_TYPE;
                SPRadius radius = SPRadius.FIVE_KM;
                component.getSearchRadiusSelectedCallback().invoke(radius);
                return;
            }
            case 3: {
                int n = ExpandSearchComponent.VIEW_TYPE;
                SPRadius radius = SPRadius.TEN_KM;
                component.getSearchRadiusSelectedCallback().invoke(radius);
                return;
            }
        }
        // Reached for any other index, for example 4 or -1, which both select TWENTY_KM.
        int n = ExpandSearchComponent.VIEW_TYPE;
        SPRadius radius = SPRadius.TWENTY_KM;
        component.getSearchRadiusSelectedCallback().invoke(radius);
    }
}
