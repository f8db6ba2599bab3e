/*
 * Shows a grid of square cells for the gallery images passed in its arguments, scrolls to the
 * image that was open, and sends the tapped position back to the fragment that launched it. The
 * host activity is bound in onAttach so the scroll callbacks can tell it to hide or show the
 * toolbar. onCreateView has to run before onActivityCreated, because the grid it finds is where
 * the click listener and adapter are installed.
 */
package com.tornemex.ie.ui.search.details.gallery;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tornemex.ie.R;
import com.tornemex.ie.core.DaftFragment;
import com.tornemex.ie.model.ad.DaftMediaImage;
import com.tornemex.ie.ui.adapters.DaftImagesAdapter;
import com.tornemex.ie.ui.widget.DaftScrollManager;
import com.tornemex.ie.util.Utils;

import java.util.ArrayList;

public class GalleryGridFragment extends DaftFragment 
        implements AdapterView.OnItemClickListener, DaftScrollManager.DaftScrollListenerCallback {

    /**
     * Assigned in onCreateView and used in onActivityCreated and the posted scroll.
     */
    public GridView gridView;

    public GalleryGridFragment() {
        // Required empty constructor
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        // Passes the host activity to attachCallbackActivity before any scroll callback can call
        // notifyCallbackActivity.
        attachCallbackActivity(activity);
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        gridView.setOnItemClickListener(this);

        // getString needs the fragment attached, so the title is only set when isAdded() is true.
        if (isAdded()) {
            final String title = getString(R.string.Photos);
            try {
                // The cast fails for hosts that are not an AppCompatActivity; the catch rethrows
                // an exception built from the actual and expected classes.
                final AppCompatActivity activity = (AppCompatActivity) getActivity();
                final ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setTitle(title);
                }
            } catch (ClassCastException e) {
                throw Utils.createClassCastException(getActivity().getClass(), AppCompatActivity.class);
            }
        }

        // List placed under EXTRA_IMAGES by GalleryPageFragment when it opens this grid.
        ArrayList<DaftMediaImage> images = getArguments().getParcelableArrayList("EXTRA_IMAGES");
        int imageWidth = getResources().getDimensionPixelSize(R.dimen.photo_grid_image_width_height);
        // The same dimension is used for width and height, so every cell is a square of
        // photo_grid_image_width_height pixels.
        AbsListView.LayoutParams imageLayoutParams = new AbsListView.LayoutParams(imageWidth, imageWidth);
        RequestManager glideRequestManager = Glide.with(this);
        DaftImagesAdapter adapter = new DaftImagesAdapter(images, imageLayoutParams, glideRequestManager);
        gridView.setAdapter(adapter);

        // Scroll to currently selected position
        final int imageId = getArguments().getInt("IMAGE_ID");
        // Posted so the scroll runs on a later pass of the UI message queue, after the new adapter
        // has been handed to the grid; IMAGE_ID is the pager page that was open, e.g. 4 scrolls
        // toward the fifth image.
        gridView.post(() -> gridView.smoothScrollToPosition(imageId));
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_gallery_gridview_layout, container, false);
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        return rootView;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
        // handler for click event.
        Intent data = new Intent();
        // The position goes both into the extra and in as the result code; GalleryPageFragment
        // reads the result code, and since grid positions are never negative they do not clash
        // with RESULT_OK (-1), which it treats as a request to close. Tapping the third cell sends
        // 2 and the pager jumps to page 2.
        data.putExtra("IMAGE_POSITION_SELECTED", position);
        // go back to page
        // Sending activity result code as the selected position so that we know which image was selected.
        getTargetFragment().onActivityResult(getTargetRequestCode(), position, data);
    }

    @Override
    public final void onScrollToTop() {
        // Code 2 with TRUE makes GalleryPageActivity call showToolbar(true).
        notifyCallbackActivity(2, Boolean.TRUE);
    }

    /**
     * Notify the toolbar that the scroll is going downwards.
     */
    @Override
    public final void onScrollDown() {
        // Code 1 makes GalleryPageActivity hide its toolbar.
        notifyCallbackActivity(1, null);
    }

    /**
     * Notify the toolbar that the scroll is going upwards.
     */
    @Override
    public final void onScrollUp() {
        // Same message as onScrollToTop: code 2 with TRUE.
        notifyCallbackActivity(2, Boolean.TRUE);
    }

    @Override
    public final void onNearBottom() {
        // Unused in this class
    }

    @Override
    public final void onScrollStarted() {
        // Unused in this class
    }

}
