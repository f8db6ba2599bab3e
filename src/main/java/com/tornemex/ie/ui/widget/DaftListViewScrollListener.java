/*
 * Forwards AbsListView scroll events to a shared DaftScrollManager and keeps that manager's
 * isScrolling flag in step with the list's scroll state.
 */
package com.tornemex.ie.ui.widget;

import android.widget.AbsListView;

public class DaftListViewScrollListener implements AbsListView.OnScrollListener {
	/**
	 * No constructor assigns this field, so it must be set before the listener is attached, or
	 * every event throws a NullPointerException.
	 */
	public DaftScrollManager daftScrollManager;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.daftScrollManager.onScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		DaftScrollManager daftScrollManager = this.daftScrollManager;
		// State 0 (idle) clears the flag and state 1 (touch scroll) sets it. A fling (2) leaves it
		// unchanged.
		if (scrollState != 0) {
			if (scrollState == 1) {
				daftScrollManager.isScrolling = true;
			}
		} else {
			daftScrollManager.isScrolling = false;
		}
	}
}
