/*
 * Holds a scroll-enabled flag, false at first, alongside the fragment used as the scroll callback.
 */
package com.tornemex.ie.ui.favourites.adapter

import com.tornemex.ie.ui.favourites.ads.SpSavedAdFragment

class ScrollManager(val scrollCallback: SpSavedAdFragment) {
    var scrollEnabled = false
}
