package com.tornemex.ie.ui.myadverts.liveads.interfaces;

/**
 * Defines common operations that a live ads screen will be capable of performing.
 */
public interface LiveAdsView {

    /**
     * Hides the wait dialog.
     */
    void hideWaitDialog();

}
