/*
 * Feeds a list-style view with one centre-cropped ImageView per media image, loading each image's
 * URL through the Glide helper. A view is built only when none is passed in for reuse. The item
 * layout parameters are applied only when they were supplied.
 */
package com.tornemex.ie.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.tornemex.ie.model.ad.DaftMediaImage;
import com.tornemex.ie.util.GlideUtilKt;

import java.util.ArrayList;
import java.util.List;

public class DaftImagesAdapter extends BaseAdapter {
    public final RequestManager glide;
    /**
     * getCount treats a null list as zero rows, while getItem and getView index the list directly.
     */
    public final ArrayList images;
    public final AbsListView.LayoutParams layoutParams;

    public DaftImagesAdapter(ArrayList medias, AbsListView.LayoutParams itemLayoutParams, RequestManager requestManager) {
        images = medias;
        layoutParams = itemLayoutParams;
        glide = requestManager;
    }

    @Override
    public final int getCount() {
        List list = images;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final Object getItem(int position) {
        return (DaftMediaImage) images.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        View itemView = view;
        if (itemView == null) {
            ImageView imageView = new ImageView(context);
            itemView = imageView;
            AbsListView.LayoutParams params = layoutParams;
            if (params != null) {
                imageView.setLayoutParams(params);
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The tag records the position the view was first built for, and a reused view keeps
            // that first tag.
            imageView.setTag(i);
        }
        // Runs for new and reused views alike, so a reused view is always reloaded with the URL
        // for position i, taken with argument 0.
        GlideUtilKt.loadUrl(glide, ((DaftMediaImage) images.get(i)).getImageUrl(0), (ImageView) itemView);
        return itemView;
    }
}
