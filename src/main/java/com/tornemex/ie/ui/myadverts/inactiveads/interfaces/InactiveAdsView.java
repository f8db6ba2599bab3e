package com.tornemex.ie.ui.myadverts.inactiveads.interfaces;

/**
 * Defines common operations that an inactive ads screen will be capable of performing.
 */
public interface InactiveAdsView {
}
