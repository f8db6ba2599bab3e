/*
 * Listens for changes in a layer's keyframe animation and recomputes the layer's visible flag from
 * the current value, asking for a redraw only when the flag actually flips.
 */
package app.animation.layer;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class LayerVisibilityListener implements BaseKeyframeAnimation.AnimationListener {

    public final BaseLayer layer;

    public LayerVisibilityListener(BaseLayer baseLayer) {
        this.layer = baseLayer;
    }

    @Override // BaseKeyframeAnimation.AnimationListener
    public final void onValueChanged() {
        BaseLayer baseLayer = this.layer;
        boolean visible = false;
        // Only an exact 1.0f counts as visible; any other value from r.i(), such as 0.999f partway
        // through interpolation, yields false.
        if (baseLayer.r.i() == 1.0f) {
            visible = true;
        }
        // Skipping unchanged states avoids calling invalidateSelf on every value change.
        if (visible != baseLayer.x) {
            baseLayer.x = visible;
            baseLayer.o.invalidateSelf();
        }
    }
}
