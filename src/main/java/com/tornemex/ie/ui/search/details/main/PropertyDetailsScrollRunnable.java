/*
 * Refreshes cached toolbar measurements on a PropertyDetailsFragment scroll listener, with an int
 * variant choosing between two behaviours. Both paths read the current height of the fragment's
 * toolbarFadeView into the listener and reset cachedThreshold to 0.
 */
package com.tornemex.ie.ui.search.details.main;

import android.view.View;

/*
 * Resets the scroll listener's toolbar height and threshold; variant 1 also
 * moves the toolbar above its top edge and makes it visible.
 */
public final class PropertyDetailsScrollRunnable implements Runnable {

    public final PropertyDetailsFragment.PropertyDetailsScrollListenerLollipop listener;
    public final int variant;

    public PropertyDetailsScrollRunnable(PropertyDetailsFragment.PropertyDetailsScrollListenerLollipop listener, int variant) {
        this.variant = variant;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Any variant other than 0 takes the second path below.
        if (variant == 0) {
            PropertyDetailsFragment.PropertyDetailsScrollListener scrollListener = listener;
            scrollListener.actionBarHeight = scrollListener.fragment.toolbarFadeView.getHeight();
            scrollListener.cachedThreshold = 0;
            return;
        }

        PropertyDetailsFragment.PropertyDetailsScrollListener scrollListener2 = listener;
        PropertyDetailsFragment fragment = scrollListener2.fragment;
        scrollListener2.actionBarHeight = fragment.toolbarFadeView.getHeight();
        scrollListener2.cachedThreshold = 0;
        // Negating the height moves the view up by exactly its own height; for example, 168
        // becomes -168, which places it just above its laid-out position as it becomes visible.
        fragment.toolbarFadeView.setTranslationY(scrollListener2.actionBarHeight * -1);
        fragment.toolbarFadeView.setVisibility(View.VISIBLE);
    }
}
