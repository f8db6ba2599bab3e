package com.tornemex.ie.ui.adapters.searchresults;

/**
 * Declares no fields or methods of its own.
 */
public class BannerAdManager {
}
