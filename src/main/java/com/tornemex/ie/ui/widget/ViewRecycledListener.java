package com.tornemex.ie.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Releases the images of a details row once the list moves it to its scrap heap; the row's
 * adapter loads them again when it binds the view.
 */
public class ViewRecycledListener implements AbsListView.RecyclerListener {
    @Override
    public void onMovedToScrapHeap(View view) {
        if (view instanceof ImageView) {
            Glide.with(view).clear(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                onMovedToScrapHeap(group.getChildAt(i));
            }
        }
    }
}
