/*
 * Concrete parallax image widget: a vertical layout that inflates the map view into itself, keeps
 * its scroll view and image, and reports image clicks through the inherited handler with itself as
 * source.
 */
package com.tornemex.ie.ui.widget.parallax;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tornemex.ie.R;

public class ParallaxMapImageView extends ParallaxImageView {

    public ParallaxMapImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        parallaxOffset = 0;

        final Resources resources = getResources();
        callerViewSize = 0;
        screenVisibleSize = 0;
        scrollRange = 0;
        scrollValue = 0;

        imageHeight = resources.getDimensionPixelSize(R.dimen.parallax_image_height);

        setOrientation(LinearLayout.VERTICAL);

        // Inflating with this view as root attaches the children here, so the lookups below must
        // come after it.
        LayoutInflater.from(getContext()).inflate(R.layout.parallax_map_view, this);
        scrollView = (ScrollView) findViewById(R.id.parallax_scroll_view);
        image = (ImageView) findViewById(R.id.parallax_image);
        image.setOnClickListener(this);
    }

}
