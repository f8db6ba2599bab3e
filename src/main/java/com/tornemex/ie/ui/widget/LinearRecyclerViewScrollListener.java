/*
 * Adapts RecyclerView scroll events to a DaftScrollManager that it creates itself. It computes
 * first-visible, visible-count and total values from a LinearLayoutManager and forwards them only
 * when one of them changes. It also maps scroll states onto the manager's isScrolling flag.
 */
package com.tornemex.ie.ui.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
	public final DaftScrollManager daftScrollManager;
	/**
	 * The -1 starting values guarantee that the first onScrolled call is forwarded.
	 */
	public int lastFirstVisibleItem = -1;
	public int lastTotalCount = -1;
	public int lastVisibleItemCount = -1;

	public LinearRecyclerViewScrollListener(DaftScrollManager.DaftScrollListenerCallback callback, int listTopPadding) {
		this.daftScrollManager = new DaftScrollManager(callback, listTopPadding);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// The cast requires a LinearLayoutManager (otherwise ClassCastException), and the adapter
		// read below must be non-null.
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
		// This value is last minus first, one less than the rows shown: first 3 and last 7 give 4.
		int visibleItemCount = Math.abs(firstVisibleItem - layoutManager.findLastVisibleItemPosition());

		int totalItemCount = recyclerView.getAdapter().getItemCount();
		// Pixel scrolls that change none of the three values are dropped, so the manager sees
		// item-level changes only.
		if (firstVisibleItem != this.lastFirstVisibleItem || visibleItemCount != this.lastVisibleItemCount || totalItemCount != this.lastTotalCount) {
			this.daftScrollManager.onScrolled(recyclerView, firstVisibleItem, visibleItemCount, totalItemCount);
			this.lastFirstVisibleItem = firstVisibleItem;
			this.lastVisibleItemCount = visibleItemCount;
			this.lastTotalCount = totalItemCount;
		}
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		DaftScrollManager daftScrollManager = this.daftScrollManager;
		// RecyclerView's state 0 (idle) clears the flag and state 1 (dragging) sets it. State 2
		// (settling) leaves it unchanged.
		if (newState != 0) {
			if (newState == 1) {
				daftScrollManager.isScrolling = true;
			}
		} else {
			daftScrollManager.isScrolling = false;
		}
	}
}
