/*
 * Wraps ListView with the same Res-suffixed pass-through methods and getWidget that
 * GridViewWithHeaderAndFooterResult offers, so callers can drive either widget the same way. Each
 * method calls the matching ListView method and adds no logic of its own. The footer count comes
 * from ListView's own footer list.
 */
package com.tornemex.ie.ui.widget.listGrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class ListViewResult extends ListView {
    public ListViewResult(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public int getFirstVisiblePositionRes() {
        return getFirstVisiblePosition();
    }

    public int getPaddingTopRes() {
        return getPaddingTop();
    }

    public int getFooterViewCountRes() {
        return getFooterViewsCount();
    }

    public void setAdapterRes(BaseAdapter baseAdapter) {
        setAdapter(baseAdapter);
    }

    public void setEmptyViewRes(View view) {
        setEmptyView(view);
    }

    public void setOnItemClickListenerRes(android.widget.AdapterView.OnItemClickListener onItemClickListener) {
        setOnItemClickListener(onItemClickListener);
    }

    public void setOnItemLongClickListenerRes(android.widget.AdapterView.OnItemLongClickListener onItemLongClickListener) {
        setOnItemLongClickListener(onItemLongClickListener);
    }

    public void setOnScrollListenerRes(OnScrollListener onScrollListener) {
        setOnScrollListener(onScrollListener);
    }

    public void setRecyclerListenerRes(RecyclerListener recyclerListener) {
        setRecyclerListener(recyclerListener);
    }

    /**
     * Unlike the grid version, this selects without requesting focus first.
     */
    public void setSelectionRes(int i) {
        setSelection(i);
    }

    public ViewGroup getWidget() {
        return this;
    }
}
