/*
 * Wraps an ArchivedAdsFragment as a FragmentVisibilityCallback; a visibility report only
 * dereferences the fragment's presenter with !!, which throws if that presenter is null.
 */
package com.tornemex.ie.ui.myadverts

import com.tornemex.ie.ui.main.homescreen.interfaces.FragmentVisibilityCallback
import com.tornemex.ie.ui.myadverts.archivedads.ArchivedAdsFragment

class ArchivedAdsVisibilityCallback(private val archivedAdsFragment: ArchivedAdsFragment) :
    FragmentVisibilityCallback {
    override fun isVisible() {
        archivedAdsFragment.presenter!!
    }
}
