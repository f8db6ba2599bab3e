/*
 * Wraps a Compose Rgb color space's functions with clamping to the bounds rgb.e and rgb.f. Mode 0
 * clamps the output of rgb.k, and any other mode clamps the input before passing it to rgb.n.
 */
package colorspace.transfer;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import kotlin.ranges.RangesKt;

public final class RgbRangeClampFunction implements DoubleFunction {
    public final int mode;
    public final Rgb rgb;

    public RgbRangeClampFunction(Rgb rgb, int mode) {
        this.mode = mode;
        this.rgb = rgb;
    }

    @Override
    public final double invoke(double v) {
        switch (mode) {
            case 0:
                // coerceIn throws IllegalArgumentException if rgb.e is greater than rgb.f.
                return RangesKt.coerceIn(rgb.k.invoke(v), rgb.e, rgb.f);
            default:
                return rgb.n.invoke(RangesKt.coerceIn(v, rgb.e, rgb.f));
        }
    }
}
