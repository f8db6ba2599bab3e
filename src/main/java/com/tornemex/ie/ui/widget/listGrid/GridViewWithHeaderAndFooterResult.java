/*
 * A GridView that can show whole-row header and footer views by wrapping its adapter in
 * HeaderViewGridAdapter. The wrapper fills the last partial data row with invisible filler cells,
 * so each band starts on a new row. setAdapter builds the wrapper when header or footer views are
 * listed. onMeasure and setNumColumns then push the current column count and the measured row
 * height into it. ItemClickHandler shifts click positions back past the header cells before
 * calling the listeners. The Res-suffixed methods and getWidget pass straight through to the
 * framework calls.
 */
package com.tornemex.ie.ui.widget.listGrid;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import support.IteratorCasts;

import java.util.ArrayList;
import java.util.Iterator;

public class GridViewWithHeaderAndFooterResult extends GridView {
    /**
     * Added to each view type and used as the lower bound for click positions; at 0 it leaves
     * every result unchanged.
     */
    public static final int BASE_VALUE = 0;
    /**
     * Each header or footer entry takes one full grid row, that is numColumns adapter positions.
     */
    public final ArrayList footerViews = new ArrayList();
    public final ArrayList headerViews = new ArrayList();
    /**
     * Created on first use, then shared as both the click listener and the long-click listener.
     */
    public ItemClickHandler itemClickHandler;
    /**
     * The last view measured by getRowHeight, handed back as the convertView on the next
     * measurement and cleared on detach.
     */
    public View measuredView = null;
    public AdapterView.OnItemClickListener onItemClickListener;
    public AdapterView.OnItemLongClickListener onItemLongClickListener;
    /**
     * -1 means not yet measured; only positive heights are reused, so a measured 0 is remeasured
     * on every call.
     */
    public int cachedRowHeight = -1;

    public GridViewWithHeaderAndFooterResult(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static int numColumnsOf(GridViewWithHeaderAndFooterResult grid) {
        return grid.getNumColumnsCompatible();
    }

    private int getColumnWidthCompatible() {
        return super.getColumnWidth();
    }

    private ItemClickHandler getItemClickHandler() {
        if (this.itemClickHandler == null) {
            this.itemClickHandler = new ItemClickHandler();
        }
        return this.itemClickHandler;
    }

    private int getNumColumnsCompatible() {
        return super.getNumColumns();
    }


    public int getFirstVisiblePositionRes() {
        return getFirstVisiblePosition();
    }

    public int getFooterViewCount() {
        return this.footerViews.size();
    }

    public int getFooterViewCountRes() {
        return getFooterViewCount();
    }

    public int getHeaderViewCount() {
        return this.headerViews.size();
    }

    @Override
    public int getHorizontalSpacing() {
        int horizontalSpacing;
        // Falls back to 0 if the framework getter throws.
        try {
            horizontalSpacing = super.getHorizontalSpacing();
        } catch (Exception e) {
            horizontalSpacing = 0;
        }
        return horizontalSpacing;
    }

    public int getPaddingTopRes() {
        return getPaddingTop();
    }

    /**
     * Returns the cached height if positive. Otherwise it measures the first data cell, which sits
     * after headers × columns positions. It returns -1 with no adapter or when no data cell
     * exists.
     */
    public int getRowHeight() {
        int i = this.cachedRowHeight;
        if (i > 0) {
            return this.cachedRowHeight;
        }
        ListAdapter adapter = getAdapter();
        int numColumns = getNumColumnsCompatible();
        if (adapter == null) {
            return -1;
        }
        int count = adapter.getCount();
        // Needs at least one cell past the header and footer bands. For example, with 3 columns, 1
        // header and 0 footers, a count of 7 is over 3, so position 3 is measured.
        if (count > (this.headerViews.size() + this.footerViews.size()) * numColumns) {
            int columnWidth = getColumnWidthCompatible();
            View view = getAdapter().getView(numColumns * this.headerViews.size(), this.measuredView, this);
            android.widget.AbsListView.LayoutParams layoutParams = (android.widget.AbsListView.LayoutParams) view.getLayoutParams();
            if (layoutParams == null) {
                // Views without params get MATCH_PARENT width, WRAP_CONTENT height and view type
                // 0.
                layoutParams = new android.widget.AbsListView.LayoutParams(-1, -2, 0);
                view.setLayoutParams(layoutParams);
            }
            // Height mode 0 is UNSPECIFIED, so the cell takes its natural height, while the width
            // is fixed to exactly one column.
            int childMeasureSpec = ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, 0), 0, layoutParams.height);
            view.measure(ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), 0, layoutParams.width), childMeasureSpec);
            this.measuredView = view;
            this.cachedRowHeight = view.getMeasuredHeight();
            return this.cachedRowHeight;
        }
        return -1;
    }

    @Override
    public int getVerticalSpacing() {
        return super.getVerticalSpacing();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.measuredView = null;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        ListAdapter adapter = getAdapter();
        if (adapter != null && (adapter instanceof HeaderViewGridAdapter)) {
            HeaderViewGridAdapter headerViewGridAdapter = (HeaderViewGridAdapter) adapter;
            headerViewGridAdapter.setNumColumns2(getNumColumnsCompatible());
            headerViewGridAdapter.rowHeight = getRowHeight();
        }
    }

    public void setAdapterRes(BaseAdapter baseAdapter) {
        setAdapter(baseAdapter);
    }

    @Override
    public void setClipChildren(boolean flag) {
    }

    public void setEmptyViewRes(View view) {
        setEmptyView(view);
    }

    @Override
    public void setNumColumns(int i) {
        super.setNumColumns(i);
        ListAdapter adapter = getAdapter();
        if (adapter != null && (adapter instanceof HeaderViewGridAdapter)) {
            ((HeaderViewGridAdapter) adapter).setNumColumns2(i);
        }
    }

    @Override
    public void setOnItemClickListener(android.widget.AdapterView.OnItemClickListener onItemClickListener2) {
        this.onItemClickListener = onItemClickListener2;
        super.setOnItemClickListener(getItemClickHandler());
    }

    public void setOnItemClickListenerRes(android.widget.AdapterView.OnItemClickListener onItemClickListener2) {
        setOnItemClickListener(onItemClickListener2);
    }

    @Override
    public void setOnItemLongClickListener(android.widget.AdapterView.OnItemLongClickListener onItemLongClickListener2) {
        this.onItemLongClickListener = onItemLongClickListener2;
        super.setOnItemLongClickListener(getItemClickHandler());
    }

    public void setOnItemLongClickListenerRes(android.widget.AdapterView.OnItemLongClickListener onItemLongClickListener2) {
        setOnItemLongClickListener(onItemLongClickListener2);
    }

    public void setOnScrollListenerRes(OnScrollListener onScrollListener) {
        setOnScrollListener(onScrollListener);
    }

    public void setRecyclerListenerRes(RecyclerListener recyclerListener) {
        setRecyclerListener(recyclerListener);
    }

    public void setSelectionRes(int i) {
        // Takes focus even in touch mode before selecting.
        requestFocusFromTouch();
        setSelection(i);
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        if (this.headerViews.size() > 0 || this.footerViews.size() > 0) {
            HeaderViewGridAdapter headerViewGridAdapter = new HeaderViewGridAdapter(this.headerViews, this.footerViews, listAdapter);
            int numColumnsCompatible = getNumColumnsCompatible();
            // The wrapper defaults to one column, so counts of 1 or less keep that default;
            // onMeasure sets the real value later.
            if (numColumnsCompatible > 1) {
                headerViewGridAdapter.setNumColumns2(numColumnsCompatible);
            }
            headerViewGridAdapter.rowHeight = getRowHeight();
            super.setAdapter(headerViewGridAdapter);
            return;
        }
        super.setAdapter(listAdapter);
    }

    public ViewGroup getWidget() {
        return this;
    }

    /**
     * Maps grid positions to three bands in order: header rows, wrapped items padded to a full
     * row, and footer rows. Each header or footer row takes numColumns positions. The numColumns
     * and rowHeight fields are written by the grid.
     */
    public class HeaderViewGridAdapter implements WrapperListAdapter, Filterable {
        public final ListAdapter adapter;
        public final ArrayList headers;
        /**
         * Fixed to true, so header and footer view types are always counted.
         */
        public final boolean headersEnabled = true;
        public final boolean allEnabled;
        public final ArrayList footers;
        /**
         * Notifies observers when the column count changes, on top of the wrapped adapter's own
         * notifications.
         */
        public final DataSetObservable dataSetObservable = new DataSetObservable();
        public final boolean filterable;
        public int numColumns = 1;
        /**
         * Minimum height for filler cells; -1 until the grid measures a row.
         */
        public int rowHeight = -1;

        /**
         * Null header or footer lists become empty lists; the lists passed in are kept as given,
         * not copied.
         */
        public HeaderViewGridAdapter(ArrayList arrayList, ArrayList arrayList2, ListAdapter listAdapter) {
            this.adapter = listAdapter;
            this.filterable = listAdapter instanceof Filterable;
            if (arrayList == null) {
                arrayList = new ArrayList();
            }
            this.headers = arrayList;
            if (arrayList2 == null) {
                arrayList2 = new ArrayList();
            }
            this.footers = arrayList2;
            // Any header or footer entry is rejected
            Iterator iterator = arrayList.iterator();
            if (iterator.hasNext()) {
                throw IteratorCasts.castFailure(iterator);
            }
            Iterator iterator2 = arrayList2.iterator();
            if (iterator2.hasNext()) {
                throw IteratorCasts.castFailure(iterator2);
            }
            boolean z = true;
            this.allEnabled = z;
        }

        /**
         * Rounds the item count up to a whole number of rows. For example, 7 items in 3 columns
         * give ceil(2.33) × 3 = 9, so two filler cells follow the items; 0 items give 0.
         */
        public final int getPaddedAdapterCount() {
            return (int) (Math.ceil(this.adapter.getCount() * 1.0F / this.numColumns) * this.numColumns);
        }

        @Override
        public final boolean areAllItemsEnabled() {
            // With no wrapped adapter this reports true.
            return this.adapter == null || (this.allEnabled && this.adapter.areAllItemsEnabled());
        }

        /**
         * Ignores counts below 1 and repeats of the current value, so observers are only notified
         * on a real change.
         */
        public final void setNumColumns2(int i) {
            if (i >= 1 && this.numColumns != i) {
                this.numColumns = i;
                this.dataSetObservable.notifyChanged();
            }
        }

        @Override
        public final int getCount() {
            // For example, 1 header, 0 footers, 3 columns and 7 items give 3 + 9 = 12 positions.
            if (this.adapter != null) {
                return ((this.headers.size() + this.footers.size()) * this.numColumns) + getPaddedAdapterCount();
            }
            return ((this.headers.size() + this.footers.size()) * this.numColumns);
        }

        @Override
        public final Filter getFilter() {
            if (this.filterable) {
                return ((Filterable) this.adapter).getFilter();
            }
            return null;
        }

        @Override
        public final Object getItem(int i) {
            // size is the number of positions taken by the header band.
            int size = this.numColumns * this.headers.size();
            if (i < size) {
                if (i % this.numColumns != 0) {
                    return null;
                }
                this.headers.get(i / this.numColumns).getClass();
                throw new ClassCastException();
            }
            int i2 = i - size;
            int paddedAdapterCount;
            if (this.adapter != null) {
                paddedAdapterCount = getPaddedAdapterCount();
                // Positions in the padding past the real items have no data and return null.
                if (i2 < paddedAdapterCount) {
                    if (i2 < this.adapter.getCount()) {
                        return this.adapter.getItem(i2);
                    }
                    return null;
                }
            } else {
                paddedAdapterCount = 0;
            }
            int i3 = i2 - paddedAdapterCount;
            if (i3 % this.numColumns != 0) {
                return null;
            }
            this.footers.get(i3).getClass();
            throw new ClassCastException();
        }

        @Override
        public final long getItemId(int i) {
            int size = this.numColumns * this.headers.size();
            if (this.adapter != null && i >= size) {
                i -= size;
                if (i < this.adapter.getCount()) {
                    return this.adapter.getItemId(i);
                }
            }
            return -1;
        }

        @Override
        public final int getItemViewType(int i) {
            int size = this.numColumns * this.headers.size();
            boolean z = this.headersEnabled;
            int i2 = -2;
            // The highest view type of the wrapped adapter, or 0 when there is none.
            int viewTypeCount = this.adapter == null ? 0 : this.adapter.getViewTypeCount() - 1;
            if (z && i < size) {
                if (i % this.numColumns != 0) {
                    i2 = (viewTypeCount + 1) + (i / this.numColumns);
                }
            }
            int i3 = i - size;
            int paddedAdapterCount;
            if (this.adapter != null) {
                paddedAdapterCount = getPaddedAdapterCount();
                if (i3 >= 0 && i3 < paddedAdapterCount) {
                    if (i3 < this.adapter.getCount()) {
                        i2 = this.adapter.getItemViewType(i3);
                    } else if (z) {
                        i2 = ((this.headers.size() + viewTypeCount) + 1) + 0;
                    }
                }
            } else {
                paddedAdapterCount = 0;
            }
            if (z) {
                i3 -= paddedAdapterCount;
                // For header and item positions this offset is negative, so only footer-band
                // positions reach this step.
                if (i3 >= 0 && i3 < getCount() && i3 % this.numColumns != 0) {
                    i2 = ((1 + (this.headers.size() + viewTypeCount)) + 1) + (i3 / this.numColumns);
                }
            }
            return i2 + GridViewWithHeaderAndFooterResult.BASE_VALUE;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            int i2 = GridViewWithHeaderAndFooterResult.BASE_VALUE;
            int size = this.numColumns * this.headers.size();
            if (i < size) {
                this.headers.get(i / this.numColumns).getClass();
                throw new ClassCastException();
            }
            int i3 = i - size;
            Adapter adapter = this.adapter;
            int i4 = 0;
            if (adapter != null) {
                // Positions from the item count up to the padded count are filler cells.
                i4 = getPaddedAdapterCount();
                if (i3 < i4) {
                    if (i3 < adapter.getCount()) {
                        return adapter.getView(i3, view, viewGroup);
                    }
                    if (view == null) {
                        // Reuses the recycled filler view when one is supplied.
                        view = new View(viewGroup.getContext());
                    }
                    // 4 is View.INVISIBLE, so the filler keeps its space and, through rowHeight,
                    // the row's height without drawing anything.
                    view.setVisibility(4);
                    view.setMinimumHeight(this.rowHeight);
                    return view;
                }
            }
            int i5 = i3 - i4;
            if (i5 < getCount()) {
                this.footers.get(i5 / this.numColumns).getClass();
                throw new ClassCastException();
            }
            // Positions past the footer band are out of range.
            throw new ArrayIndexOutOfBoundsException(i);
        }

        @Override
        public final int getViewTypeCount() {
            int i;
            if (this.adapter == null) {
                i = 1;
            } else {
                i = this.adapter.getViewTypeCount();
            }
            if (this.headersEnabled) {
                i += this.headers.size() + 1 + this.footers.size();
            }
            return i + GridViewWithHeaderAndFooterResult.BASE_VALUE;
        }

        @Override
        public final ListAdapter getWrappedAdapter() {
            return this.adapter;
        }

        @Override
        public final boolean hasStableIds() {
            return this.adapter != null && this.adapter.hasStableIds();
        }

        @Override
        public final boolean isEmpty() {
            return this.adapter != null ? this.adapter.isEmpty() : true;
        }

        @Override
        public final boolean isEnabled(int i) {
            int size = this.numColumns * this.headers.size();
            if (i < size) {
                if (i % this.numColumns == 0) {
                    this.headers.get(i / this.numColumns).getClass();
                    throw new ClassCastException();
                }
                return false;
            }
            int i2 = i - size;
            int paddedAdapterCount;
            if (this.adapter != null) {
                paddedAdapterCount = getPaddedAdapterCount();
                if (i2 < paddedAdapterCount) {
                    if (i2 >= this.adapter.getCount() || !this.adapter.isEnabled(i2)) {
                        return false;
                    }
                    return true;
                }
            } else {
                paddedAdapterCount = 0;
            }
            int i3 = i2 - paddedAdapterCount;
            if (i3 % this.numColumns == 0) {
                this.footers.get(i3 / this.numColumns).getClass();
                throw new ClassCastException();
            }
            return false;
        }

        @Override
        public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
            this.dataSetObservable.registerObserver(dataSetObserver);
            if (this.adapter != null) {
                this.adapter.registerDataSetObserver(dataSetObserver);
            }
        }

        @Override
        public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
            this.dataSetObservable.unregisterObserver(dataSetObserver);
            if (this.adapter != null) {
                this.adapter.unregisterDataSetObserver(dataSetObserver);
            }
        }
    }

    /**
     * Turns grid positions into wrapped-adapter positions by subtracting headers × columns, and
     * forwards them to the stored listeners.
     */
    public class ItemClickHandler implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
        public ItemClickHandler() {
        }

        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            if (GridViewWithHeaderAndFooterResult.this.onItemClickListener != null) {
                int headerViewCount = (GridViewWithHeaderAndFooterResult.this.getHeaderViewCount()) * (GridViewWithHeaderAndFooterResult.this.getNumColumnsCompatible());
                i -= headerViewCount;
                if (i >= GridViewWithHeaderAndFooterResult.BASE_VALUE) {
                    GridViewWithHeaderAndFooterResult.this.onItemClickListener.onItemClick(adapterView, view, i, j);
                }
            }
        }

        @Override
        public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
            boolean z = true;
            if (GridViewWithHeaderAndFooterResult.this.onItemLongClickListener != null) {
                int headerViewCount = (GridViewWithHeaderAndFooterResult.this.getHeaderViewCount()) * (GridViewWithHeaderAndFooterResult.this.getNumColumnsCompatible());
                i -= headerViewCount;
                if (i >= GridViewWithHeaderAndFooterResult.BASE_VALUE) {
                    GridViewWithHeaderAndFooterResult.this.onItemLongClickListener.onItemLongClick(adapterView, view, i, j);
                }
            }
            return z;
        }
    }
}
