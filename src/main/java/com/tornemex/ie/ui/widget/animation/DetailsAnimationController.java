/*
 * Splits a detail image into three stacked ImageViews that sit in a RelativeLayout split-screen
 * container. The constructor creates the three views and appends them to that container.
 * applyCroppedBitmap then fills any one of them with a horizontal strip of a source bitmap and
 * places the view at the strip's own vertical offset. The caller picks the offsets and heights for
 * each strip.
 */
package com.tornemex.ie.ui.widget.animation;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

public class DetailsAnimationController {
    /**
     * Kept for callers; the constructor does not add the image views to it.
     */
    public final FrameLayout container;
    public ImageView imageTop;
    public ImageView imageMiddle;
    public ImageView imageBottom;

    /**
     * The views are added with RelativeLayout's default layout params, which applyCroppedBitmap's
     * cast relies on.
     */
    public DetailsAnimationController(FragmentActivity fragmentActivity, RelativeLayout splitScreenContainer, FrameLayout container) {
        this.container = container;

        this.imageTop = new ImageView(fragmentActivity);
        this.imageMiddle = new ImageView(fragmentActivity);
        this.imageBottom = new ImageView(fragmentActivity);

        fragmentActivity.getResources().getInteger(android.R.integer.config_shortAnimTime);

        splitScreenContainer.addView(imageTop);
        splitScreenContainer.addView(imageMiddle);
        splitScreenContainer.addView(imageBottom);
    }

    /**
     * Cuts rows topMargin to topMargin+height from the left edge and gives the view the same top
     * margin, so the strip lines up with the source. For example, topMargin 200 and height 300
     * show rows 200–499 at y=200. Bitmap.createBitmap throws if the strip runs past the bitmap's
     * width or height.
     */
    public static void applyCroppedBitmap(ImageView imageView, Bitmap bitmap, int topMargin, int width, int height) {
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, topMargin, width, height);

        // The cast needs the view to be a child of a RelativeLayout, which holds for the views
        // built by the constructor.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        params.topMargin = topMargin;
        imageView.setLayoutParams(params);

        imageView.setImageBitmap(croppedBitmap);
    }
}
