/*
 * Tracks the ids chosen for a location search in three separate lists: general areas, post codes
 * and areas. The constructor copies each input list, so later changes to the caller's lists do not
 * reach this object. The getters return the internal lists themselves, so a caller that changes
 * them changes this object's state. Add and remove methods each act on one list, and isEmpty is
 * true only when all three lists are empty.
 */
package com.tornemex.ie.model.searchrefine.location;

import java.util.ArrayList;
import java.util.List;

public class CreateSearchSelectedLocation {

    private List<Integer> selectedGeneralAreasIds;
    private List<Integer> selectedPostCodesIds;
    private List<Integer> selectedAreaIds;

    public CreateSearchSelectedLocation(List<Integer> selectedGeneralAreasIds, List<Integer> selectedPostCodesIds, List<Integer> selectedAreaIds) {
        // Each argument must be non-null, because new ArrayList throws NullPointerException on a
        // null collection.
        this.selectedGeneralAreasIds = new ArrayList<>(selectedGeneralAreasIds);
        this.selectedPostCodesIds = new ArrayList<>(selectedPostCodesIds);
        this.selectedAreaIds = new ArrayList<>(selectedAreaIds);
    }

    public void addSelectedAreaId(int id) {
        // Nothing checks for duplicates, so adding the same id twice stores it twice.
        this.selectedAreaIds.add(id);
    }

    public void addSelectedGeneralAreaId(int id) {
        this.selectedGeneralAreasIds.add(id);
    }

    public void addSelectedPostCodeId(int id) {
        this.selectedPostCodesIds.add(id);
    }

    public List<Integer> getSelectedAreaIds() {
        return selectedAreaIds;
    }

    public List<Integer> getSelectedGeneralAreasIds() {
        return selectedGeneralAreasIds;
    }

    public List<Integer> getSelectedPostCodesIds() {
        return selectedPostCodesIds;
    }

    public boolean isEmpty() {
        return selectedGeneralAreasIds.isEmpty() && selectedPostCodesIds.isEmpty() && selectedAreaIds.isEmpty();
    }

    public void removeSelectedAreaId(int id) {
        // Integer.valueOf selects remove(Object), which deletes the first equal id; remove(int)
        // would treat id as a position instead. If an id was added twice, one copy remains.
        this.selectedAreaIds.remove(Integer.valueOf(id));
    }

    public void removeSelectedGeneralAreaId(int id) {
        this.selectedGeneralAreasIds.remove(Integer.valueOf(id));
    }

    public void removeSelectedPostCodeId(int id) {
        this.selectedPostCodesIds.remove(Integer.valueOf(id));
    }


}
