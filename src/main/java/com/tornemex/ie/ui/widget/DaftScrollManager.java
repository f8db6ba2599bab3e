/*
 * Turns a list's first-visible, visible-count and total-count values into callbacks for reaching
 * the top, scroll start, scroll direction and nearing the bottom. Scroll listeners feed it through
 * onScrolled and set isScrolling. Fields carry the previous first item, the last item count that
 * triggered onNearBottom, and the last direction reported, so repeated events do not raise
 * repeated callbacks.
 */
package com.tornemex.ie.ui.widget;

import android.view.ViewGroup;

public class DaftScrollManager {
	public int listTopPadding;

	// 0 = at top, 1 = started, 2 = scrolling up, 3 = scrolling down
	public int lastNotifiedState;

	public int previousFirstVisibleItem;

	public int previousTotalItemCount;

	/**
	 * This is the fraction of the list that must be reached for onNearBottom. The no-argument
	 * constructor leaves it at 0.0 and the callback null.
	 */
	public float rightPadding;

	public boolean isScrolling;

	public DaftScrollListenerCallback DaftScrollListenerCallback;

	public DaftScrollManager(DaftScrollListenerCallback callback, int listTopPadding) {
		this.lastNotifiedState = 0;
		this.rightPadding = 0.9f;
		this.isScrolling = false;
		this.DaftScrollListenerCallback = callback;
		this.listTopPadding = listTopPadding;
	}

	public void onScrolled(ViewGroup view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This top branch needs an active scroll, item 0 first, a laid-out child and top padding
		// equal to listTopPadding. onScrollToTop fires on every such call, not once, and resets
		// the state so that onScrollStarted can fire again.
		if (this.isScrolling && firstVisibleItem == 0 && view != null && view.getChildAt(0) != null && view.getPaddingTop() == this.listTopPadding) {
			DaftScrollListenerCallback DaftScrollListenerCallback = this.DaftScrollListenerCallback;
			if (DaftScrollListenerCallback != null) {
				DaftScrollListenerCallback.onScrollToTop();
				this.lastNotifiedState = 0;
			}
		} else {
			DaftScrollListenerCallback DaftScrollListenerCallback2 = this.DaftScrollListenerCallback;
			// onScrollStarted fires once after each reset to state 0.
			if (DaftScrollListenerCallback2 != null && this.lastNotifiedState == 0 && this.isScrolling) {
				DaftScrollListenerCallback2.onScrollStarted();
				this.lastNotifiedState = 1;
			}
			int i = this.previousFirstVisibleItem;
			// A larger first index than last time gives onScrollDown and a smaller one gives
			// onScrollUp. Each is suppressed while it is already the last state reported.
			if (firstVisibleItem > i && this.isScrolling) {
				DaftScrollListenerCallback DaftScrollListenerCallback3 = this.DaftScrollListenerCallback;
				if (!(DaftScrollListenerCallback3 == null || this.lastNotifiedState == 3)) {
					DaftScrollListenerCallback3.onScrollDown();
					this.lastNotifiedState = 3;
				}
			} else if (firstVisibleItem < i && this.isScrolling) {
				DaftScrollListenerCallback DaftScrollListenerCallback4 = this.DaftScrollListenerCallback;
				if (!(DaftScrollListenerCallback4 == null || this.lastNotifiedState == 2)) {
					DaftScrollListenerCallback4.onScrollUp();
					this.lastNotifiedState = 2;
				}
			}
			// With 20 items and 0.9 the threshold is 18, so first 12 plus visible 6 fires. Storing
			// the count keeps it from firing again until the item count changes.
			if (this.previousFirstVisibleItem <= firstVisibleItem && totalItemCount != this.previousTotalItemCount && ((float) (firstVisibleItem + visibleItemCount)) >= ((float) totalItemCount) * this.rightPadding) {
				this.previousTotalItemCount = totalItemCount;
				DaftScrollListenerCallback DaftScrollListenerCallback5 = this.DaftScrollListenerCallback;
				if (DaftScrollListenerCallback5 != null) {
					DaftScrollListenerCallback5.onNearBottom();
				}
			}
		}
		// The previous first item is updated on both branches, so direction is always measured
		// against the last call.
		this.previousFirstVisibleItem = firstVisibleItem;
	}

	public DaftScrollManager() {}

	public interface DaftScrollListenerCallback {
		void onNearBottom();

		void onScrollDown();

		void onScrollStarted();

		void onScrollToTop();

		void onScrollUp();
	}
}
