/*
 * Exposes a platform RGB color space's transfer curve as a Compose DoubleFunction. Mode 0 applies
 * the opto-electronic curve and any other mode applies the electro-optical one.
 */
package colorspace.rgb;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class ColorSpaceTransfer implements DoubleFunction {
    public final int mode;
    public final ColorSpace colorSpace;

    public ColorSpaceTransfer(ColorSpace colorSpace, int mode) {
        this.mode = mode;
        this.colorSpace = colorSpace;
    }

    @Override
    public final double invoke(double v) {
        // The color space is cast to ColorSpace.Rgb on every call, so a non-RGB color space is
        // accepted at construction and throws ClassCastException only when invoked.
        switch (mode) {
            case 0:
                return ((ColorSpace.Rgb) colorSpace).getOetf().applyAsDouble(v);
            default:
                return ((ColorSpace.Rgb) colorSpace).getEotf().applyAsDouble(v);
        }
    }
}
