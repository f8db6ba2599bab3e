/*
 * Gives every RecyclerView item except the adapter's last a bottom offset of spacing pixels, so
 * gaps appear only between items.
 */
package com.tornemex.ie.ui.widget.recyclerviewitemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public VerticalItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space below every item except the last one
        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            // A view being removed reports RecyclerView.NO_POSITION (-1), so it also gets the
            // spacing unless the adapter is empty.
            outRect.bottom = spacing;
        }
    }
}
