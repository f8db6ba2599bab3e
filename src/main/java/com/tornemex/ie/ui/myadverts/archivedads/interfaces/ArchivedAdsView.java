package com.tornemex.ie.ui.myadverts.archivedads.interfaces;

/**
 * Defines common operations that an archived ads screen will be capable of performing.
 */
public interface ArchivedAdsView {
}
