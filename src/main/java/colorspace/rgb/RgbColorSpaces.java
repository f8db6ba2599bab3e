/*
 * Static factories for platform ColorSpace.Rgb. One takes explicit OETF and EOTF adapters plus a
 * component range, the other derives both curves from TransferParameters. The two noop methods do
 * nothing.
 */
package colorspace.rgb;

import android.graphics.ColorSpace;

public abstract class RgbColorSpaces
{
    public static void noopA() {}

    public static ColorSpace.Rgb createRgbWithFunctions(String name, float[] primaries, float[] whitePoint, DoubleUnaryAdapter oetf, DoubleUnaryAdapter eotf, float min, float max) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
    }

    public static ColorSpace.Rgb createRgb(String name, float[] primaries, float[] whitePoint, ColorSpace.Rgb.TransferParameters parameters) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, parameters);
    }

    public static void noopB() {}
}
