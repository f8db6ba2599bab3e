package com.tornemex.ie.ui.interfaces;

/**
 * General purpose interface for handling
 * on-click adapter events
 */

public interface AdapterClickCallback {
    /**
     * Action codes and the payload type are not fixed here; each implementer decides which action
     * values it handles and what object holds.
     */
    void onItemAction(int adapterPosition, int action, Object object);
}
