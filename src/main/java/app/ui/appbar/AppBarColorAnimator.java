/*
 * An animator update listener that, on each frame, recolors an app bar's shape drawable with a
 * color computed from the animated fraction and the default colors of two ColorStateLists. The
 * same color may also tint AppBarLayout.F, and it is handed to the layout's lift-on-scroll
 * listeners. All state comes from the constructor, and the animator must produce Float values.
 */
package app.ui.appbar;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayList;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final ColorStateList startColor;
    public final ColorStateList endColor;
    public final MaterialShapeDrawable shapeDrawable;
    /**
     * Compared with AppBarLayout.G on every frame, and only an equal key lets the tint through.
     */
    public final Integer tintColorKey;

    public AppBarColorAnimator(AppBarLayout appBarLayout, ColorStateList startColor, ColorStateList endColor,
                               MaterialShapeDrawable shapeDrawable, Integer tintColorKey) {
        this.appBarLayout = appBarLayout;
        this.startColor = startColor;
        this.endColor = endColor;
        this.shapeDrawable = shapeDrawable;
        this.tintColorKey = tintColorKey;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int layoutConstant = AppBarLayout.J;
        AppBarLayout appBarLayout = this.appBarLayout;
        appBarLayout.getClass();
        // The cast requires the animator to produce Float values, for example one built with
        // ofFloat. An int animator fails here with ClassCastException.
        Float fraction = (Float) animation.getAnimatedValue();

        // Only the default colors are read, so state-specific entries in either list play no part.
        int startDefaultColor = this.startColor.getDefaultColor();
        int endDefaultColor = this.endColor.getDefaultColor();
        int blendedColor = MaterialColors.d(fraction, startDefaultColor, endDefaultColor);

        ColorStateList colorStateList = ColorStateList.valueOf(blendedColor);
        MaterialShapeDrawable shapeDrawable = this.shapeDrawable;
        shapeDrawable.k(colorStateList);

        if (appBarLayout.F != null) {
            Integer expectedKey = appBarLayout.G;
            // A null G skips the tint even when tintColorKey is also null, because equals is only
            // called on a non-null G.
            if (expectedKey != null && expectedKey.equals(this.tintColorKey)) {
                appBarLayout.F.setTint(blendedColor);
            }
        }

        ArrayList listeners = appBarLayout.B;
        if (listeners.isEmpty()) {
            return;
        }

        // Each listener receives 0 and the computed color. shapeDrawable.a.c is checked inside the
        // loop, so when it is null no listener is called.
        for (Object listener : listeners) {
            if (shapeDrawable.a.c != null) {
                ((AppBarLayout.LiftOnScrollListener) listener).onUpdate(0, blendedColor);
            }
        }
    }
}
