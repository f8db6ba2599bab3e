/*
 * Swipeable full-screen photo pager for one ad's images, with an optional grid of thumbnails laid
 * over it. onCreateView finds the pager and the empty view. onActivityCreated reads the start
 * position and the ad's media and wires up the page listener and tap detector. onResume builds a
 * fresh adapter and restores the page. The page listener, onResume and popGridFragment each keep
 * the counter title in step. Opening the grid, coming back from it and toolbar changes are
 * coordinated with the host through notifyCallbackActivity codes: 3 toggles the toolbar, 4 sets
 * its color and 28 closes the gallery. A true IS_ON_CONTENT_VIEW argument turns off both the
 * options menu and the counter title.
 */
package com.tornemex.ie.ui.search.details.gallery;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.tornemex.daftlogger.utils.CrashlyticsUtil;
import com.tornemex.ie.R;
import com.tornemex.ie.core.DaftFragment;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.ad.DaftMediaImage;
import com.tornemex.ie.ui.widget.photoview.HackyViewPager;
import com.tornemex.ie.ui.widget.photoview.PhotoView;
import com.tornemex.ie.ui.widget.photoview.PhotoViewAttacher;
import com.tornemex.ie.util.ActionBarMenuUtil;
import com.tornemex.ie.util.CollectionUtils;
import com.tornemex.ie.util.FragmentUtil;
import com.tornemex.ie.util.GlideUtilKt;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Fragment which displays a ViewPager of images and shows these images in a grid when the
 * show all photos menu item is selected.
 */
public class GalleryPageFragment extends DaftFragment {

    /**
     * Index of the page shown; it changes on swipes and grid picks, is reapplied in onResume and
     * is read by GalleryPageActivity.finish().
     */
    public int currentPosition;
    public HackyViewPager viewPager;
    public ViewPageAdapter adapter;
    public ViewStub emptyView;
    /**
     * Read in onCreateOptionsMenu to show or hide the show-all-photos item; false while the grid
     * is open.
     */
    public boolean canShowAllPhotos = true;
    /**
     * Sent with code 4 when the grid opens; it is only assigned in onActivityCreated when images
     * exist, otherwise it stays 0.
     */
    public int toolbarColor;
    /**
     * Media of the EXTRA_AD argument, or an empty list when there is no ad; shared with the
     * adapter and handed to the grid.
     */
    public ArrayList<DaftMediaImage> images;
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public final void onPageScrolled(final int arg0, final float arg1, final int arg2) {

        }

        @Override
        public final void onPageScrollStateChanged(final int arg0) {

        }

        @Override
        public final void onPageSelected(final int arg0) {
            currentPosition = arg0;
            Log.d("GalleryPage", "Item selected " + arg0);
            // The counter uses a 1-based index: page 0 of 5 images passes 1 and 5 to
            // gallery_image_counter.
            final String imageCounterString =
                    getResources().getString(R.string.gallery_image_counter, arg0 + 1, adapter.images.size());
            final Bundle args = getArguments();
            // The title is left unchanged when IS_ON_CONTENT_VIEW is true.
            if (args == null || !args.getBoolean("IS_ON_CONTENT_VIEW", false)) {
                getSupportActionBar().setTitle(imageCounterString);
            }
        }
    };

    @Override
    public final void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        // The options menu is only enabled when IS_ON_CONTENT_VIEW is absent or false.
        setHasOptionsMenu(!(args != null && args.getBoolean("IS_ON_CONTENT_VIEW", false)));

        // Remove any existing gallery listener
        viewPager.clearOnPageChangeListeners();
        // Set change listener
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Start page chosen by the caller; a missing key yields 0.
        currentPosition = getArguments().getInt("IMAGE_POSITION_SELECTED");
        final DaftAd ad = getArguments().getParcelable("EXTRA_AD");
        images = (ad == null) ? new ArrayList<DaftMediaImage>() : (ArrayList<DaftMediaImage>) ad.getDaftMedia();
        // With no images, the empty view is shown and the tap detector, up button and toolbar
        // color are skipped; onResume still installs an adapter, which then has zero pages.
        if (CollectionUtils.isNullOrEmpty(images)) {
            CrashlyticsUtil.log(Log.WARN, "GalleryPage", "Gallery requires a list of images. None specified, returning.");
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        // Confirmed single taps go to TapGestureListener, which asks the activity to toggle the
        // toolbar.
        GestureDetector detector = new GestureDetector(getActivity(), new TapGestureListener());
        viewPager.setGestureDetector(detector);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarColor = ContextCompat.getColor(getContext(), R.color.daft_tool_bar_color);

    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check which request we're responding to
        if (requestCode == 2) {
            // Request code 2 is the grid opened from onOptionsItemSelected. RESULT_OK means close
            // the whole gallery, and any other code is the tapped grid position; e.g. 6 moves the
            // pager straight to page 6 without animation.
            if (resultCode == Activity.RESULT_OK) {
                notifyCallbackActivity(28, null);
                // Code 28 finishes the activity, so the grid is not popped first.
                return;
            } else {
                // the position clicked in grid view will be used for updating pager
                currentPosition = resultCode;
                // update pager to return of image
                viewPager.setCurrentItem(currentPosition, false);
            }
            // close the grid view fragment
            popGridFragment();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        attachCallbackActivity(activity);
        // Fullscreen is set here and cleared in onDetach, so the flag follows the fragment's
        // attachment.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.gallery_menu, menu);
        MenuItem showAllPhotos = menu.findItem(R.id.menu_sub_show_all_photos);
        // This runs again after each supportInvalidateOptionsMenu, which is how changes to
        // canShowAllPhotos reach the item.
        showAllPhotos.setVisible(canShowAllPhotos);
    }

    @Nullable
    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_gallery_layout, container, false);
        viewPager = rootView.findViewById(R.id.view_pager);
        emptyView = rootView.findViewById(R.id.image_pager_empty_view);
        return rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        final Activity activity = getActivity();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.menu_sub_show_all_photos:
                int imageId = 0;
                // Falls back to image 0 when the pager reports -1.
                if (viewPager.getCurrentItem() != -1) {
                    imageId = viewPager.getCurrentItem();
                }
                ArrayList<DaftMediaImage> images = this.images;
                Fragment newFragment = new GalleryGridFragment();
                Bundle args = new Bundle();
                args.putInt("IMAGE_ID", imageId);
                args.putParcelableArrayList("EXTRA_IMAGES", images);
                newFragment.setArguments(args);
                // Request code 2 sends the grid's result back into the code-2 branch of this
                // fragment's onActivityResult.
                newFragment.setTargetFragment(this, 2);
                FragmentUtil.replaceFragment(R.id.grid_view_container, getFragmentManager().beginTransaction(),
                        newFragment, "GalleryGridFrag");
                View view = getView();
                if (view != null) {
                    // The grid container stays hidden while only the pager shows; it is made
                    // visible here and hidden again in popGridFragment.
                    view.findViewById(R.id.grid_view_container).setVisibility(View.VISIBLE);
                }
                // Cleared before invalidating, so the rebuilt menu hides the show-all-photos item.
                canShowAllPhotos = false;

                getActivity().supportInvalidateOptionsMenu();

                // Code 4 makes GalleryPageActivity show the toolbar and paint it toolbarColor
                // while the grid is up.
                notifyCallbackActivity(4, toolbarColor);

                return true;

            case android.R.id.home:
                // A back-stack entry means the grid is open, so Home closes only the grid.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    popGridFragment();
                } else {
                    // User on gallery view so notify activity to finish
                    notifyCallbackActivity(28, null);
                }
                return true;

            default:
                // Other items go to ActionBarMenuUtil.handleUpOption, and its return value becomes
                // this method's.
                return ActionBarMenuUtil.handleUpOption(getActivity(), item.getItemId());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A new adapter is made on every resume, so all pages are rebuilt from images each time.
        adapter = new ViewPageAdapter(images);
        viewPager.setAdapter(adapter);

        // Position of the Page that was selected
        if (currentPosition > 0) {
            // Only positions above 0 move the pager; e.g. a saved 3 jumps straight to page 3
            // without animation.
            viewPager.setCurrentItem(currentPosition, false);
        }
        int position = currentPosition;
        int count = adapter.images.size();
        // Same 1-based counter as the page listener: position 0 of 4 images shows 1 and 4.
        final String imageCounterString = getResources().getString(R.string.gallery_image_counter, position + 1, count);
        final Bundle args = getArguments();
        if (args == null || !args.getBoolean("IS_ON_CONTENT_VIEW", false)) {
            getSupportActionBar().setTitle(imageCounterString);
        }
    }

    /**
     * Pops the grid fragment.
     */
    public final void popGridFragment() {
        final FragmentManager fm = getFragmentManager();
        // Reached from the Home item, from the activity's Back press and from grid results in
        // onActivityResult.
        fm.popBackStack();
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.grid_view_container).setVisibility(View.GONE);
        }
        // Reads the pager itself, which onActivityResult has already moved to the picked page when
        // the grid returned a position.
        final int currentPosition = viewPager.getCurrentItem();
        final Bundle args = getArguments();
        if (args == null || !args.getBoolean("IS_ON_CONTENT_VIEW", false)) {
            final String imageCounterString =
                    getResources().getString(R.string.gallery_image_counter, currentPosition + 1, adapter.images.size());
            getSupportActionBar().setTitle(imageCounterString);
        }
        // Set before invalidating, so the rebuilt menu shows the item again.
        canShowAllPhotos = true;

        getActivity().supportInvalidateOptionsMenu();
        // Code 4 with 0 makes the activity repaint the toolbar transparent, as
        // GalleryPageActivity.onCreate set it.
        notifyCallbackActivity(4, 0);
    }

    /**
     * {@link PagerAdapter} to display gallery photos.
     */
    public static class ViewPageAdapter extends PagerAdapter {

        /**
         * Never null: the constructor substitutes an empty list.
         */
        public final ArrayList<DaftMediaImage> images;
        /**
         * Views removed by destroyItem() are kept here and reused by instantiateItem() before any new one is created.
         */
        public final Stack<PhotoView> recycledViews;

        public ViewPageAdapter(final ArrayList<DaftMediaImage> images) {
            this.images = (images == null ? new ArrayList<DaftMediaImage>(0) : images);
            this.recycledViews = new Stack<PhotoView>();
        }

        @Override
        public final void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
            PhotoView view = (PhotoView) arg2;
            arg0.removeView(view);
            // Removed pages are stacked for reuse instead of being discarded.
            recycledViews.push(view);
        }

        @Override
        public final int getCount() {
            return images.size();
        }

        @Override
        public final boolean isViewFromObject(final View arg0, final Object arg1) {
            // instantiateItem() returns the PhotoView itself, so identity is the match.
            return arg0 == arg1;
        }

        @Override
        public final Object instantiateItem(final ViewGroup view, final int position) {

            final Context context = view.getContext();
            PhotoView photoView;
            if (recycledViews.isEmpty()) {
                photoView = new PhotoView(context);
            } else {
                // A reused view gets a new PhotoViewAttacher; the old attacher is removed as a
                // global layout listener first, so only the new one reacts to this view's layout
                // passes.
                photoView = recycledViews.pop();
                final PhotoViewAttacher attacher = photoView.getAttacher();
                photoView.getViewTreeObserver().removeOnGlobalLayoutListener(attacher);
                photoView.attacher = new PhotoViewAttacher(photoView);
                // A pendingScaleType, if set, is applied once to the reused view and then cleared.
                if (photoView.pendingScaleType != null) {
                    photoView.setScaleType(photoView.pendingScaleType);
                    photoView.pendingScaleType = null;
                }
            }
            // Only the first URL of each image, getImageUrl(0), is loaded.
            final GlideUrl imageUrl = GlideUtilKt.buildGlideUrl(images.get(position).getImageUrl(0));
            Glide.with(context).load(imageUrl).into(photoView);
            // Added at full size. The same view is returned as the page key that isViewFromObject() checks.
            view.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

    }

    /**
     * Simple gesture listener to support single tap to toggle activity bar.
     */
    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Inner class, so it can call the outer fragment's notifyCallbackActivity.
         */
        @Override
        public final boolean onSingleTapConfirmed(final MotionEvent e) {
            // Code 3 makes GalleryPageActivity hide a fully shown toolbar and show it otherwise.
            notifyCallbackActivity(3, null);
            // Returning false leaves the tap unconsumed.
            return false;
        }

    }

}
