package com.tornemex.ie.ui.interfaces;

/**
 * Use this callback interface when a fragment
 * wishes to deliver an event to the parent activity
 */

public interface FragmentCallbackActivity {
    /**
     * Action codes and the payload type are not fixed here; the receiving activity decides which
     * values it handles and how to cast object.
     */
    void onFragmentCallback(int action, Object object);
}
