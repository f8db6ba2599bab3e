/*
 * Backs a ViewPager that shows one full-page ImageView per property image, optionally headed by a
 * single cover URL. Pages are reused ImageViews: destroyItem puts removed views on a stack and
 * instantiateItem pops from it before creating new ones. Each page's tag holds its position, so
 * the click handler can send the fragment event 27 with the ad and the tapped index. Only page 0
 * attaches the Glide listener, which sends event 51 when that image loads or fails. Both
 * dispatchers are optional and are set from outside the adapter.
 */
package com.tornemex.ie.ui.adapters;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.ad.DaftMediaImage;
import com.tornemex.ie.model.searchapi.MediaImage;
import com.tornemex.ie.ui.search.details.main.PropertyDetailsFragment;
import com.tornemex.ie.util.CollectionUtils;
import com.tornemex.ie.util.GlideUtilKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class DaftImagesPageAdapter extends PagerAdapter {
    public final FragmentActivity activity;
    public final ArrayList images;
    public ActionDispatcher clickTarget;
    /**
     * When null, load results for the first image are not reported to anyone.
     */
    public ActionDispatcher glideTarget;
    // Reports to the fragment once the first image has loaded or failed
    public final RequestListener glideListener = new RequestListener<Drawable>() {
        @Override
        public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> requestTarget, boolean isFirstResource) {
            ActionDispatcher target = DaftImagesPageAdapter.this.glideTarget;
            if (target != null) {
                ((PropertyDetailsFragment) target.owner).notifyCallbackActivity(51, (Bundle) null);
            }
            // Returning false leaves the failure unhandled by the listener, so Glide still runs
            // its normal failure handling on the target.
            return false;
        }

        @Override
        public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> requestTarget, DataSource dataSource, boolean isFirstResource) {
            ActionDispatcher target = DaftImagesPageAdapter.this.glideTarget;
            if (target != null) {
                ((PropertyDetailsFragment) target.owner).notifyCallbackActivity(51, (Bundle) null);
            }
            // Returning false lets Glide still set the drawable on the ImageView.
            return false;
        }
    };
    /**
     * Image views removed from the pager are kept here and popped again by instantiateItem, so paging does not
     * build a new view each time.
     */
    public final Stack recycledViews = new Stack();

    public DaftImagesPageAdapter(FragmentActivity fragmentActivity, String str, List list) {
        activity = fragmentActivity;
        images = new ArrayList();
        // A non-null cover URL becomes page 0 and is stored as both the large and the extra-large
        // URL.
        if (str != null) {
            MediaImage mediaImage = new MediaImage();
            mediaImage.setLargeUrl(str);
            mediaImage.setXLargeUrl(str);
            images.add(mediaImage);
        }
        if (CollectionUtils.isNotEmpty(list)) {
            // The copy starts at index 1, so the list's first element is skipped. For example, a
            // list of 5 images adds 4 pages, giving 5 pages with a cover or 4 without one.
            images.addAll(list.subList(1, list.size()));
        }
    }

    @Override
    public final void destroyItem(ViewGroup viewPager, int i, Object obj) {
        viewPager.removeView((View) obj);
        // Each removed page goes on the stack, where the next instantiateItem call can pick it up.
        recycledViews.push((ImageView) obj);
    }

    @Override
    public final int getCount() {
        return images.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the ImageView itself as the page key, so identity comparison is enough.
        return view == obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewPager, int i) {
        ImageView imageView;
        if (recycledViews.isEmpty()) {
            imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // A reused view keeps the scale type it was created with; its tag and click listener
            // are overwritten below.
            imageView = (ImageView) recycledViews.pop();
        }
        // The click handler reads the position from this tag, so the tag must be reset every time
        // a view is reused.
        imageView.setTag(Integer.valueOf(i));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (DaftImagesPageAdapter.this.clickTarget != null) {
                    int intValue = ((Integer) view.getTag()).intValue();
                    PropertyDetailsFragment propertyDetailsFragment = (PropertyDetailsFragment) DaftImagesPageAdapter.this.clickTarget.owner;
                    // Event 27 is sent only when the fragment's ad has media. The bundle carries
                    // the ad, when it is non-null, and the tapped index.
                    if (!CollectionUtils.isNullOrEmpty(propertyDetailsFragment.ad.getDaftMedia())) {
                        Bundle bundle = new Bundle();
                        DaftAd daftAd = propertyDetailsFragment.ad;
                        if (daftAd != null) {
                            bundle.putParcelable("EXTRA_AD", daftAd);
                        }
                        bundle.putInt("IMAGE_POSITION_SELECTED", intValue);
                        propertyDetailsFragment.notifyCallbackActivity(27, bundle);
                    }
                }
            }
        });
        String imageUrl = ((DaftMediaImage) images.get(i)).getImageUrl(0);
        // Only position 0 gets the listener, so event 51 follows whenever page 0's image finishes;
        // every other page passes a null listener.
        Glide.with(activity).load(GlideUtilKt.buildGlideUrl(imageUrl)).listener(i == 0 ? glideListener : null).into(imageView);
        viewPager.addView(imageView);
        return imageView;
    }
}
